/*
 * Fills every renderer and helper that the base adapter's getView reads from shared per-context
 * instances. It then fixes simple card mode from a boolean preference that counts as false when
 * unset.
 */
package app.card;

import android.content.Context;

import com.gmail.ecogeo.mymembershipcard.free.R;

import d.b.a.b.brightness.AppPreferences;
import app.card.images.BarcodeImageSize;
import app.card.images.CardColorHelper;
import app.card.images.CreditCardIconSize;
import app.card.images.FolderIconSize;
import app.card.images.SharedBarcodeRenderer;

public final class GroupCardListAdapter extends CardListAdapterBase {
  public Context localContext;
  public Object owner;
  
  public GroupCardListAdapter(Context context, Object owner) {
    this.localContext = context;
    this.owner = owner;

    // shouldUseSimpleCard reads prefs, so prefs must be assigned before refreshSimpleCardMode.
    prefs = new AppPreferences(context);
    colorResolver = CardColorHelper.getInstance(context);
    cardStyle = SharedBarcodeRenderer.getInstance(context);
    cardImageLoader = CreditCardIconSize.getInstance(context);
    groupImageLoader = FolderIconSize.getInstance(context);
    selectedCardStyle = BarcodeImageSize.getInstance(context);
    // getView inflates rows from the base context field; localContext holds the same object.
    this.context = context;
    // Must run last, after prefs is set, because it calls shouldUseSimpleCard.
    this.refreshSimpleCardMode();
	}
  
  @Override
  public boolean shouldUseSimpleCard() {
	AppPreferences preferences = prefs;
    // The key is a string resource, so it is resolved through the preferences' own context.
    String key = preferences.context.getString(R.string.pref_simple_groupcardlist);
    // Passes false as the default.
    return preferences.booleanField(key, false).get();
  }
}
