/*
 * Choices for picking an image, each with its label string resource.
 */
package app.card.images;

import com.gmail.ecogeo.mymembershipcard.free.R;

public enum ImageSourceOption {

  FROM_BUILTIN(R.string.edit_image_builtin),
  FROM_GALLERY(R.string.edit_image_gallery),
  RESET(R.string.edit_image_reset);

  ImageSourceOption(int typeNameRes) {
    this.typeNameRes = typeNameRes;
  }

  public final int typeNameRes;

  /**
   * With builtins, the index follows declaration order. Without them FROM_BUILTIN is not offered,
   * so index 0 is gallery and any other index is RESET.
   */
  public static ImageSourceOption fromIndex(int index, boolean hasBuiltins) {
    if (hasBuiltins) {
      return ImageSourceOption.values()[index];
    } else {
      return index == 0 ? ImageSourceOption.FROM_GALLERY : ImageSourceOption.RESET;
    }
  }
}
