/*
 * Supplies sizing and a placeholder for the credit-card icon. A lazily built singleton loads the
 * icon file limits and the on-screen view size from resources and links the shared image
 * directory. It reports the view size as its aspect values and a grey credit-card drawable as its
 * placeholder.
 */
package app.card.images;

import android.content.Context;
import android.content.res.Resources;

import com.gmail.ecogeo.mymembershipcard.free.R;

import i.a.a.c.c_2;

public final class CreditCardIconSize extends IconRenderer {

  public Context context7;
  /**
   * Display size in pixels, kept apart from the file limits held in maxWidth and maxHeight.
   */
  public int viewWidth;
  public int viewHeight;

  public static CreditCardIconSize instance;   // Singleton

  public CreditCardIconSize(Context appContext) {
    this.context7 = appContext;
  }

  public static CreditCardIconSize getInstance(Context context) {
    if (instance == null) {
      // c_2.b is cleared while the instance is built and restored afterwards
      c_2 saved = c_2.b;
      c_2.b = null;
      instance = new CreditCardIconSize(context.getApplicationContext());
      Resources resources = instance.context7.getResources();
      instance.maxWidth = resources.getDimensionPixelSize(R.dimen.icon_file_width);
      instance.maxHeight = resources.getDimensionPixelSize(R.dimen.icon_file_height);
      instance.viewWidth = resources.getDimensionPixelSize(R.dimen.icon_view_width);
      instance.viewHeight = resources.getDimensionPixelSize(R.dimen.icon_view_height);
      instance.directoryStore = ImageDirectoryStore.getInstance(instance.context7);
      instance.context = instance.context7;
      c_2.b = saved;
    }
    return instance;
  }

  @Override
  public int getPlaceholderRes() {
    return R.drawable.ic_credit_card_grey;
  }

  @Override
  public int getAspectX() {  // view for display
    // The aspect values come from the view size, not from the file limits.
    return viewWidth;
  }

  @Override
  public int getAspectY() {
    return viewHeight;
  }
}
