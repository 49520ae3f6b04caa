/*
 * Supplies sizing and a placeholder for the folder icon. It loads the same icon dimension
 * resources as the credit-card icon. It differs only in returning a grey folder drawable as its
 * placeholder.
 */
package app.card.images;

import android.content.Context;
import android.content.res.Resources;

import com.gmail.ecogeo.mymembershipcard.free.R;

import i.a.a.c.c_2;

public final class FolderIconSize extends IconRenderer {

  public Context context10;
  /**
   * Display size in pixels, separate from the file limits in maxWidth and maxHeight.
   */
  public int viewWidth;
  public int viewHeight;

  public static FolderIconSize instance;   // Singleton

  public FolderIconSize(Context appContext) {
    this.context10 = appContext;
  }

  public static FolderIconSize getInstance(Context context) {
    if (instance == null) {
      // c_2.b is cleared while the instance is built and restored afterwards
      c_2 saved = c_2.b;
      c_2.b = null;
      instance = new FolderIconSize(context.getApplicationContext());
      Resources resources = instance.context10.getResources();
      instance.maxWidth = resources.getDimensionPixelSize(R.dimen.icon_file_width);
      instance.maxHeight = resources.getDimensionPixelSize(R.dimen.icon_file_height);
      instance.viewWidth = resources.getDimensionPixelSize(R.dimen.icon_view_width);
      instance.viewHeight = resources.getDimensionPixelSize(R.dimen.icon_view_height);
      instance.directoryStore = ImageDirectoryStore.getInstance(instance.context10);
      instance.context = instance.context10;
      c_2.b = saved;
    }
    return instance;
  }

  @Override
  public int getPlaceholderRes() {
    return R.drawable.ic_folder_grey;
  }

  @Override
  public int getAspectX() {  // view for display
    // Aspect values mirror the view size, so the icon keeps the view's proportions.
    return viewWidth;
  }

  @Override
  public int getAspectY() {
    return viewHeight;
  }
}
