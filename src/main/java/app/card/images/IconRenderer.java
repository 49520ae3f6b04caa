package app.card.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.card2.CardItem;
import app.card2.MembershipBrand;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Icons of cards and groups (CardItem.iconPath), with a placeholder when there is none. A brand's
 * built-in icon is drawn into a pending icon file like a cropped one.
 */
public abstract class IconRenderer extends CardImageHandler {

  @Override
  public String getTempSuffix() {
    return "cropped_icon";
  }

  @Override
  public String getFileName(CardItem card) {
    return card.iconPath;
  }

  /** Draws the drawable at the given size. */
  public static Bitmap drawBitmap(Drawable drawable, int width, int height) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    drawable.setBounds(0, 0, width, height);
    drawable.draw(new Canvas(bitmap));
    return bitmap;
  }

  /**
   * Writes the brand's icon as the pending icon file and shows it. Returns the file's path, or null
   * when it could not be written.
   */
  public String loadIcon(MembershipBrand brand, ImageView view) {
    File file = getTempFile();
    Bitmap bitmap = drawBitmap(ContextCompat.getDrawable(context, brand.iconRes), maxWidth, maxHeight);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (IOException e) {
      Log.e("MY.MEMBERSHIP.CARD", "fail_builtin_icon", e);
      return null;
    }
    loadFile(file.getPath()).into(view);
    return file.getPath();
  }

  /** The card's icon as a bitmap of the shown size (home-screen widget), else the placeholder. */
  public Bitmap createBitmap(Context context, CardItem card) {
    String path = directoryStore.resolvePath(getFileName(card));
    Bitmap bitmap = path == null ? null : decode(path);
    if (bitmap == null) {
      bitmap = drawBitmap(ContextCompat.getDrawable(context, getPlaceholderRes()), getAspectX(), getAspectY());
    }
    return bitmap;
  }

  public Drawable renderDrawable(Context context, CardItem card) {
    return new BitmapDrawable(context.getResources(), createBitmap(context, card));
  }
}
