package app.card.images;

import androidx.appcompat.app.AppCompatActivity;

import app.card2.CardItem;

import b.z.i0;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * The card photos: each spec names its image kind, its crop file and the CardItem field that holds
 * its file name. Photos come from the camera or the gallery and have no placeholder.
 */
public abstract class TextRenderer extends CardImageHandler {

  public int aspectX;
  public int aspectY;

  public abstract ImageKind getRenderType();

  /** The card's photo file name. */
  public abstract String formatText(CardItem cardItem);

  /** Sets the card's photo file name. */
  public abstract void applyText(CardItem cardItem, String value);

  @Override
  public int getAspectX() {
    return aspectX;
  }

  @Override
  public int getAspectY() {
    return aspectY;
  }

  @Override
  public String getFileName(CardItem card) {
    return formatText(card);
  }

  /** Asks for the camera permission, then opens the camera; the photo comes back through EasyImage.handleActivityResult. */
  public void takePhotoWithPermission(AppCompatActivity activity, int requestCode) {
    i0.withPermission(activity, () -> EasyImage.openCamera(activity, requestCode), "android.permission.CAMERA");
  }
}
