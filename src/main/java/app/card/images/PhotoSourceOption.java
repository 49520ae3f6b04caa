/*
 * Camera, gallery or reset choices for a photo, each with a label resource.
 */
package app.card.images;

import com.gmail.ecogeo.mymembershipcard.free.R;

public enum PhotoSourceOption {

  FROM_CAMERA(R.string.edit_image_camera),
  FROM_GALLERY(R.string.edit_image_gallery),
  RESET(R.string.edit_image_reset);

  PhotoSourceOption(int typeNameRes) {
    this.typeNameRes = typeNameRes;
  }

  public final int typeNameRes;

  /**
   * The index follows declaration order (0 camera, 1 gallery, 2 reset); any other index throws
   * ArrayIndexOutOfBoundsException.
   */
  public static PhotoSourceOption fromIndex(int index) {
    return PhotoSourceOption.values()[index];
  }
}
