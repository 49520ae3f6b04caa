package app.card.images;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card2.CardItem;
import d.b.a.b.brightness.AppPreferences;

/**
 * Shows a card's stored barcode image (CardItem.imagePath) sized from the barcode width and height
 * settings, both percentages of the available (portrait screen) width.
 */
public class BarcodeRenderer extends CardImageHandler {

  public AppPreferences prefs;
  /** Sampled view width in pixels that images are decoded for. */
  public int sampledWidth;
  /** Shown size in pixels. */
  public int width;
  public int height;
  public int availableWidth;

  @Override
  public int getAspectX() {
    return sampledWidth;
  }

  @Override
  public int getAspectY() {
    return sampledWidth * height / Math.max(width, 1);
  }

  @Override
  public String getTempSuffix() {
    // Barcode images are generated, never cropped.
    return "cropped_barcode";
  }

  @Override
  public String getFileName(CardItem card) {
    return card.imagePath;
  }

  public void setWidthPercent(int percentX) {
    width = percentX * availableWidth / 100;
  }

  public void setHeightPercent(int percentY) {
    height = percentY * availableWidth / 100;
  }

  public int getMaxWidth() {
    return width;
  }

  public int getMaxHeight() {
    return height;
  }

  /** The available width is the shorter screen side, so it holds in both orientations. */
  public void computeMaxWidth() {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    availableWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
    loadSizeFromPrefs();
  }

  /** Defaults are width 90 and height 40, as everywhere else these settings are read. */
  public void loadSizeFromPrefs() {
    setWidthPercent(prefs.intField(prefs.context.getString(R.string.pref_barcode_width), 90).get());
    setHeightPercent(prefs.intField(prefs.context.getString(R.string.pref_barcode_height), 40).get());
  }

  @Override
  public void applyPadding(ImageView imageView, int amount) {
    super.applyPadding(imageView, amount);
    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
    layoutParams.width = getMaxWidth();
    layoutParams.height = getMaxHeight();
  }

  @Override
  public void show(ImageView view, String path) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.width = width;
    layoutParams.height = height;
    super.show(view, path);
  }
}
