/*
 * Describes a card's first photo for the shared TextRenderer logic. A lazily built singleton loads
 * the file size limits and the sampled view dimensions from resources and links the shared image
 * directory. It reports the PHOTO1 kind, its temp suffix, and CardItem.cardPath as the stored
 * value.
 */
package app.card.images;

import android.content.Context;
import android.content.res.Resources;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card2.CardItem;
import i.a.a.c.c_2;

public final class CardPhoto1Spec extends TextRenderer {

  public Context context8;

  public static CardPhoto1Spec instance;   // Singleton

  public CardPhoto1Spec(Context appContext) {
    this.context8 = appContext;
  }

  public static CardPhoto1Spec getInstance(Context context) {
    if (instance == null) {
      // c_2.b is cleared while the instance is built and restored afterwards
      c_2 saved = c_2.b;
      c_2.b = null;
      instance = new CardPhoto1Spec(context.getApplicationContext());
      Resources resources = instance.context8.getResources();
      instance.maxWidth = resources.getDimensionPixelSize(R.dimen.card_photo_file_width);
      instance.maxHeight = resources.getDimensionPixelSize(R.dimen.card_photo_file_height);
      // aspectX and aspectY hold the sampled view width and height in pixels.
      instance.aspectX = resources.getDimensionPixelSize(R.dimen.card_photo_view_sampled_width);
      instance.aspectY = resources.getDimensionPixelSize(R.dimen.card_photo_view_sampled_height);
      instance.directoryStore = ImageDirectoryStore.getInstance(instance.context8);
      instance.context = instance.context8;
      c_2.b = saved;
    }
    return instance;
  }

  @Override
  public ImageKind getRenderType() {
    return ImageKind.PHOTO1;
  }
  @Override
  public String getTempSuffix() {
    return "cropped_card_photo1";
  }

  /**
   * formatText and applyText read and write the same cardPath field, so a value stored by
   * applyText is what formatText later returns.
   */
  @Override
  public String formatText(CardItem cardItem) {
    return cardItem.cardPath;
  }

  @Override
  public void applyText(CardItem cardItem, String value) {
    cardItem.cardPath = value;
  }
}
