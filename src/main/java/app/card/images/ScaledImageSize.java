/*
 * Keeps barcode images square. Both aspect values are the sampled width, and the size limits are
 * fixed at 550. Only the height percent sets the shared width and height.
 */
package app.card.images;

import android.widget.ImageView;

// Square scaled image size, limited to the available width

public class ScaledImageSize extends BarcodeRenderer {

  @Override
  public int getAspectY() {
    return sampledWidth;
  }  // view for display

  @Override
  public int getAspectX() {
    return sampledWidth;
  }

  @Override
  public void setWidthPercent(int percentX) {

  }  // not used here

  @Override
  public int getMaxWidth() {
    return 550;
  }

  @Override
  public int getMaxHeight() {
    return 550;
  }

  @Override
  public void setHeightPercent(int percentY) {
    // Example: percentY 30 and availableWidth 400 give 50*400/100 = 200. A percentY of 100 gives
    // 480, which is capped at 400.
    height = width = Math.min((20 + percentY) * availableWidth / 100, availableWidth);
  }

  @Override
  public void applyPadding(ImageView imageView, int amount) {
    android.view.ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
    layoutParams.width = width;
    layoutParams.height = height;
  }
}
