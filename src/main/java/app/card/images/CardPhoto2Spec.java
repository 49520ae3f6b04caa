/*
 * Describes a card's second photo in the same way as the first-photo spec, using the same resource
 * dimensions. It differs in reporting the PHOTO2 kind, its own temp suffix, and CardItem.backPath
 * as the stored value.
 */
package app.card.images;

import android.content.Context;
import android.content.res.Resources;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card2.CardItem;
import i.a.a.c.c_2;

public final class CardPhoto2Spec extends TextRenderer {

  public Context context9;

  public static CardPhoto2Spec instance;   // Singleton

  public CardPhoto2Spec(Context appContext) {
    this.context9 = appContext;
  }

  public static CardPhoto2Spec getInstance(Context context) {
    if (instance == null) {
      // c_2.b is cleared while the instance is built and restored afterwards
      c_2 saved = c_2.b;
      c_2.b = null;
      instance = new CardPhoto2Spec(context.getApplicationContext());
      Resources resources = instance.context9.getResources();
      instance.maxWidth = resources.getDimensionPixelSize(R.dimen.card_photo_file_width);
      instance.maxHeight = resources.getDimensionPixelSize(R.dimen.card_photo_file_height);
      // The sampled view size is stored as the aspect pair, so both photo specs share identical
      // limits and proportions.
      instance.aspectX = resources.getDimensionPixelSize(R.dimen.card_photo_view_sampled_width);
      instance.aspectY = resources.getDimensionPixelSize(R.dimen.card_photo_view_sampled_height);
      instance.directoryStore = ImageDirectoryStore.getInstance(instance.context9);
      instance.context = instance.context9;
      c_2.b = saved;
    }
    return instance;
  }

  @Override
  public ImageKind getRenderType() {
    return ImageKind.PHOTO2;
  }
  @Override
  public String getTempSuffix() { return "cropped_card_photo2"; }

  @Override
  public String formatText(CardItem cardItem) {
    // applyText writes this same backPath field, so the two methods round-trip one value.
    return cardItem.backPath;
  }

  @Override
  public void applyText(CardItem cardItem, String value) {
    cardItem.backPath = value;
  }
}
