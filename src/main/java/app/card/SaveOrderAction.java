/*
 * Handles the save menu click on the sort screen. If numbering or writing the order throws
 * IOException, it logs and toasts eco_fail_save and returns. In that case no REFRESH is posted and
 * the screen stays open.
 */
package app.card;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import solrivan.ui.pager.ClickThrottleListener;
import app.card2.CardItem;
import app.card2.CardStore;
import d.b.a.b.brightness.UpdateEvent;

import java.io.IOException;
import java.util.List;

/**
 * On a throttled menu click, saves the current drag order, posts REFRESH, then passes act::finish
 * to i0.afterSave with the native ad.
 */
public class SaveOrderAction extends ClickThrottleListener {
    public final CardSortActivity sortActivity;

    public SaveOrderAction(CardSortActivity sortActivity) {
        super();
        this.sortActivity = sortActivity;
    }

    @Override
    public void onDebouncedClick(MenuItem item) {
        CardSortActivity act = this.sortActivity;
        // This is the adapter's live list, so it holds the order left by dragging or by autoSort.
        List<CardItem> sorted = act.sortAdapter.getItemList();

        try {
            CardStore s = act.repository;

            // Positions are assigned before the write, so the saved records carry the list's
            // current order.
            s.assignPositions(sorted);
            s.writeAll(sorted);

        } catch (IOException e) {
            Context appContext = act.getApplicationContext();
            Log.e("APPLOG", appContext.getString(R.string.eco_fail_save), e);
            Toast.makeText(appContext, R.string.eco_fail_save, Toast.LENGTH_LONG).show();
            return;
        }

        act.eventSource.post(UpdateEvent.REFRESH);

        i0.afterSave(act, act.nativeAd, act::finish);
    }
}
