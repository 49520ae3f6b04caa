/*
 * Concrete CardListAdapter whose constructor keeps the given context and data and fills the
 * inherited preference, renderer, image-loader and color fields from that context. It assigns the
 * inherited context and calls refreshSimpleCardMode only after all of those fields are in place.
 * Whether cards look simple still comes from the preference read in CardListAdapter.
 */
package app.card;

import android.content.Context;

import d.b.a.b.brightness.AppPreferences;
import app.card.images.SharedBarcodeRenderer;
import app.card.images.CardColorHelper;
import app.card.images.BarcodeImageSize;
import app.card.images.CreditCardIconSize;
import app.card.images.FolderIconSize;

public final class DefaultCardListAdapter extends CardListAdapter {
    public Context context2;
	public Object data;

    public DefaultCardListAdapter(Context appContext, Object data) {
        this.context2 = appContext;
        this.data = data;
        prefs = new AppPreferences(appContext);
        cardStyle = SharedBarcodeRenderer.getInstance(context2);
        selectedCardStyle = BarcodeImageSize.getInstance(context2);
        cardImageLoader = CreditCardIconSize.getInstance(context2);
        groupImageLoader = FolderIconSize.getInstance(context2);
        colorResolver = CardColorHelper.getInstance(context2);
        context = context2;
        refreshSimpleCardMode();
      }
}
