/*
 * Pages through cards as a CardPagerActivity. onCreate fills the event source, brightness toggle
 * and two stores, reads intent extras into showMainCardOnExit, cardId and startPosition, restores
 * stateSaved and then sets the activity_card_pager layout. d binds the pager, ad container and
 * page indicator, runs loadCard, buildCardList and i0.idsOf in one chain whose result goes to
 * setupPager, subscribes to deleted-card events on the bus and loads a banner ad. The menu adds
 * brightness, edit and delete actions; edit and delete act on the card at the pager's current
 * position. setIntent re-reads the extras, so a new intent updates the same fields.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager2.widget.ViewPager2;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.common.SingletonEventPoster;
import app.card.CardPagerActivity;
import app.card2.CardItem;
import app.card2.CardRepository;
import app.card2.PreferenceCardStore;
import d.b.a.b.brightness.BrightnessManager;

import io.reactivex.rxjava3.core.Single;

import i.a.a.c.b_2;
import i.a.a.c.c_2;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CardDetailPagerActivity_ extends CardPagerActivity
    implements i.a.a.c.a_2, b_2
{

    public final c_2 onViewChangedNotifier_ = new c_2();

    public CardDetailPagerActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while it is being set up
        c_2 previousNotifier = c_2.b;
        c_2.b = onViewChangedNotifier_;
        c_2.b(this);
        eventSource = SingletonEventPoster.getInstance(this);
        optionToggle = new BrightnessManager(this, null);
        storage = CardRepository.getInstance(this);
        repository = PreferenceCardStore.getInstance(this);
        readIntentExtras();
        // stateSaved comes back through the _isActivityRecreated key that onSaveInstanceState
        // writes; on a fresh start it keeps its initial value.
        if (savedInstanceState!= null) {
            stateSaved = savedInstanceState.getBoolean("_isActivityRecreated");
        }
        super.onCreate(savedInstanceState);
        c_2.b = previousNotifier;
        // The layout is set last, after every field above is filled and the notifier is restored;
        // the setContentView overrides below then pass this activity to onViewChangedNotifier_.
        setContentView(R.layout.activity_card_pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_brightness, menu);
        menuInflater.inflate(R.menu.menu_edit_delete, menu);
        // Only the brightness item goes to bindToggleMenuItem; edit and delete are handled in
        // onOptionsItemSelected.
        bindToggleMenuItem(menu.findItem(R.id.menu_brightness));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_brightness) {
            toggleOption();
            return true;
        }
        if (itemId == R.id.menu_edit) {
            CardItem card = getCardAt(pager.getCurrentItem());
            // When getCardAt returns null for the current position, nothing is opened, but the
            // item still counts as handled.
            if (card != null) {
                AddCardActivity_.IntentBuilder builder = AddCardActivity_.intentBuilder(this);
                long id = card.id;
                builder.extra("CARD_ID", id);
                builder.start();
            }
            return true;
        }
        if (itemId == R.id.menu_delete) {
            CardItem card = getCardAt(pager.getCurrentItem());
            if (card != null) {
                // deleteCard is not called here; it is passed as the callback to i0.confirm, along
                // with the card's sortName and the confirm_card_delete text.
                i0.confirm(this, card.sortName, R.string.confirm_card_delete, () -> deleteCard(card));
            }
            return true;
        }
        // Items not matched above fall through to CardPagerActivity.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each of the three overloads calls onViewChangedNotifier_.a only after the content view is in
     * place.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads back.
        outState.putBoolean("_isActivityRecreated", stateSaved);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Only keys present in the extras overwrite fields; an absent key leaves the current
            // value untouched.
            if (extras_.containsKey("FROM_WIDGET")) {
                showMainCardOnExit = (extras_.getBoolean("FROM_WIDGET"));
            }
            if (extras_.containsKey("ADD_CONTINUE")) {
                extras_.getBoolean("ADD_CONTINUE");
            }
            if (extras_.containsKey("GROUP_ID")) {
                cardId = (extras_.getLong("GROUP_ID"));
            }
            if (extras_.containsKey("PAGE_OFFSET")) {
                startPosition = (extras_.getInt("PAGE_OFFSET"));
            }
        }
    }

    public static CardDetailPagerActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new CardDetailPagerActivity_.IntentBuilder_(context);
    }

    @Override
    public <T extends View> T b(int id) {
        // No null guard is needed as in the fragments, since Activity.findViewById itself returns
        // null for an id it cannot find.
        return ((T) findViewById(id));
    }

    @Override
    public void d(i.a.a.c.a_2 hasViews) {
        pager = ((ViewPager2) hasViews.b(R.id.viewpager));
        // container must be found here, before loadBannerAd below receives it.
        container = ((ViewGroup) hasViews.b(R.id.eco_admob_container));
        // Looked up on toolbar rather than through hasViews, so toolbar must already be
        // set here.
        pageIndicator = (TextView) toolbar.findViewById(R.id.txt_paging);
        // An exception from loadCard, buildCardList or idsOf goes to handleError instead of
        // setupPager.
        Single.fromCallable(this::loadCard).map(this::buildCardList).map(i0::idsOf).compose(i0::inBackground).to(i0.autoDisposable(this))
                .subscribe(this::setupPager, this::handleError);
        // Only bus events that isCardDeleted accepts reach onCardChanged.
        eventSource.bus.filter(CardPagerActivity::isCardDeleted).to(i0.autoDisposable(this)).subscribe(this::onCardChanged);
        i0.loadBannerAd(this, container);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CardDetailPagerActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, CardDetailPagerActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a non-Activity context this falls back to startActivity, so no result comes
            // back for requestCode in that case.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
