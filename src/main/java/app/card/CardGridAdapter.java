/*
 * Builds a card adapter whose cards always use the simple look. The constructor fills the
 * inherited preference, renderer, image-loader and color fields from the context passed in, and
 * only then calls refreshSimpleCardMode.
 */
package app.card;

import android.content.Context;

import d.b.a.b.brightness.AppPreferences;
import app.card.images.SharedBarcodeRenderer;
import app.card.images.CardColorHelper;
import app.card.images.BarcodeImageSize;
import app.card.images.CreditCardIconSize;
import app.card.images.FolderIconSize;

// 항상 간단한 카드 모양을 쓰는 어댑터
public final class CardGridAdapter extends CardListAdapterBase {
    public Context context3;
	public Object data;

    public CardGridAdapter(Context appContext, Object data) {
        this.context3 = appContext;
        this.data = data;
        prefs = new AppPreferences(appContext);
        cardStyle = SharedBarcodeRenderer.getInstance(context3);
        selectedCardStyle = BarcodeImageSize.getInstance(context3);
        cardImageLoader = CreditCardIconSize.getInstance(context3);
        groupImageLoader = FolderIconSize.getInstance(context3);
        colorResolver = CardColorHelper.getInstance(context3);
        context = context3;
        refreshSimpleCardMode();
      }

    @Override
    public boolean shouldUseSimpleCard() {
		// Fixed to true, unlike CardListAdapter, which reads this from the pref_simple_mainlist
		// preference.
		return true;
    }
}
