/*
 * Loads the stored cards into a checkable selection list: loadCards reads them from the
 * repository, showCards hands them to the adapter, and onLoadError shows a load failure as an
 * error toast.
 */
package app.card;

import android.widget.ListView;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;

import app.card2.CardStore;
import app.common.ErrorReporter;

import java.util.List;

public class CardGroupListActivity extends BaseEditActivity {
	public NativeAdTemplateView adView;
	public ListView listView;
	public CardSelectionAdapter adapter;
	public CardStore cardRepository;
	
	public List loadCards() throws Exception {
		return cardRepository.loadCards(false, true);
	}

	public void showCards(List cards) throws Throwable {
		CardSelectionAdapter adapter = this.adapter;
		// The list is cleared before adding, so a repeated load replaces the rows instead of
		// appending; SaveCardListAction later writes this same list back.
		adapter.cards.clear();
		adapter.cards.addAll(cards);
		adapter.notifyDataSetChanged();
	}
	
	public void onLoadError(Throwable error) throws Throwable {
		ErrorReporter.showErrorToast(this, error);
	}
}
