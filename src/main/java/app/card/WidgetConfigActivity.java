package app.card;

import android.appwidget.AppWidgetManager;
import android.widget.ListView;

import app.card2.CardStore;
import d.b.a.b.widget.WidgetUpdater;
import app.common.ErrorReporter;

import java.util.List;

public class WidgetConfigActivity extends BaseEditActivity {
	public CardStore cardRepository;
	public int widgetId;
	
	public WidgetUpdater widgetStore;
	
	public ListView listView;
	public CardGridAdapter adapter;
	
	public List loadCards() throws Exception {
		return cardRepository.loadCards(false, true);
	}
	
	public void showCards(List cards) throws Throwable {
		// The CardGridAdapter is used through its CardListAdapterBase type, and its items list is
		// refilled in place.
		CardListAdapterBase adapter = this.adapter;
		adapter.items.clear();
		adapter.items.addAll(cards);
		this.adapter.notifyDataSetChanged();
		
		// Leave this activity if there is no widget ID.
		widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		// The check runs after the list is filled, so the cards are shown before the activity
		// closes on a missing id.
		boolean invalidWidgetId = (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID);
		if (invalidWidgetId) {
			ErrorReporter.showErrorToast(this, new IllegalArgumentException("No App Widget."));
			finish();
		}
	}
	
	public void onLoadError(Throwable error) throws Throwable {
		ErrorReporter.showErrorToast(this, error);
	}

}
