/*
 * Saves the hidden flags edited in the card selection list. The adapter's cards list is written
 * through the repository, then REFRESH is posted and i0.afterSave finishes the activity. On a
 * write failure it logs, shows a long toast and stays on the screen.
 */
package app.card;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import d.b.a.b.brightness.UpdateEvent;
import app.card2.CardItem;
import solrivan.ui.pager.ClickThrottleListener;

import java.io.IOException;
import java.util.List;

public class SaveCardListAction extends ClickThrottleListener {
	  public final CardGroupListActivity activity;

	  public SaveCardListAction(CardGroupListActivity activity) {
	    this.activity = activity;
	  }

	  @Override
	  public void onDebouncedClick(MenuItem item) {
	    CardGroupListActivity listActivity = activity;
	    List<CardItem> cards = listActivity.adapter.cards;
	    try {
	      // The adapter's list is passed as the whole card list, the same call GroupDetailActivity
	      // uses after reading the full list, so its contents and order replace what was stored.
	      listActivity.cardRepository.writeAll(cards);
	    } catch (IOException e) {
	      Context appContext = listActivity.getApplicationContext();
	      Log.e("APPLOG", appContext.getString(R.string.eco_fail_save), e);
	      Toast.makeText(appContext, R.string.eco_fail_save, Toast.LENGTH_LONG).show();
	      return;
	    }
	    // Notify the change to parent activities.
	    listActivity.eventSource.bus.onNext(UpdateEvent.REFRESH);
	    i0.afterSave(listActivity, listActivity.adView, () -> listActivity.finish());
	  }
	}
