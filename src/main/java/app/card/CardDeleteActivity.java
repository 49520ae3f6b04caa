/*
 * Deletes one card from storage and, on success, posts CARD_DELETED on eventSource, shows a short
 * success toast, updates widgets for that card and finishes. If storage throws IOException, it
 * logs and shows a long failure toast, and the activity stays open. The action bar title follows
 * the detail fragment's current card. Any change event other than CARD_DELETED makes the fragment
 * reload its card.
 */
package app.card;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gmail.ecogeo.mymembershipcard.CardDetailFragment;
import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card2.CardItem;
import app.card2.CardRepository;
import d.b.a.b.brightness.UpdateEvent;
import d.b.a.b.widget.WidgetUpdater;

import java.io.IOException;

public class CardDeleteActivity extends BaseMenuActivity {
    /**
     * Returns true for any UpdateEvent value, not only CARD_DELETED, and false for every other
     * object.
     */
    public static boolean isCardDeleted(Object data) throws Throwable {
        return data instanceof UpdateEvent;
    }

    public long cardId = -1;
    public CardDetailFragment detailFragment;
    public CardRepository storage;
    public WidgetUpdater repository;
    public ViewGroup container;

    public void deleteCard(CardItem card) {
        try {
            storage.deleteCard(card);
            onCardDeleted(card);

        } catch (IOException e) {
            final Context appContext = getApplicationContext();
            Log.e("APPLOG", appContext.getString(R.string.eco_fail_delete), e);
            Toast.makeText(appContext, R.string.eco_fail_delete, Toast.LENGTH_LONG).show();
        }
    }

    public final void onCardDeleted(CardItem deleted) {
        eventSource.post(UpdateEvent.CARD_DELETED);
        Toast.makeText(this, getString(R.string.eco_success_delete), Toast.LENGTH_SHORT).show();

        repository.updateWidgetsForCard(deleted);
        finish();
    }

    @Override
    public void refreshCards() {
        CardItem card = detailFragment.currentCard;
        if (card != null) {
            setActionBarTitle(card.sortName);
        }
    }

    public final void onCardChanged(Object data) {
        // A deletion event is ignored here because onCardDeleted already finishes the activity
        // right after posting it.
        if (data == UpdateEvent.CARD_DELETED) return;

        detailFragment.loadCard();
    }
}
