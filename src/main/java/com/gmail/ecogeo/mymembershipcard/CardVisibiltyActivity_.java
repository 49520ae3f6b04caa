/*
 * Lists stored cards in a selection adapter, with a save menu item handled by SaveCardListAction.
 * onCreate sets the event source, card repository and adapter before the base onCreate, then sets
 * the layout. Each setContentView overload passes the activity to viewInjector. d(holder) attaches
 * the list, starts an asynchronous load of the cards and creates the ad view.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.common.SingletonEventPoster;
import app.card2.PreferenceCardStore;
import app.card.ScopedCardSelectionAdapter;
import app.card.SaveCardListAction;
import app.card.CardGroupListActivity;

import io.reactivex.rxjava3.core.Single;

import i.a.a.c.b_2;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CardVisibiltyActivity_ extends CardGroupListActivity
        implements i.a.a.c.a_2, b_2
{
    /**
     * Per-activity instance, installed as the static c_2.b during onCreate and passed this
     * activity after each setContentView.
     */
    public final i.a.a.c.c_2 viewInjector = new i.a.a.c.c_2();

    public CardVisibiltyActivity_()
    {
        new HashMap<>();
    }

    @Override
    public <T extends View> T b(int id)
    {
        return findViewById(id);
    }

    @Override
    public void d(i.a.a.c.a_2 holder)
    {
        // No null check here. The layout must contain android.R.id.list, or the calls that follow
        // throw.
        listView = (ListView) holder.b(android.R.id.list);

        setActionBarTitleRes(R.string.title_visibility);

        listView.setAdapter(adapter);
        // Shown by the list in place of its rows whenever the adapter is empty.
        listView.setEmptyView(findViewById(android.R.id.empty));

        // fromCallable defers loadCards until subscription. Its result goes to showCards, and any
        // exception thrown by loadCards goes to onLoadError.
        Single.fromCallable(this::loadCards)
                .compose(i0::inBackground)
                .to(i0.autoDisposable(this))
                .subscribe(this::showCards, this::onLoadError);

        adView = i0.nativeAdView(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Route view-change notifications to this activity while the base onCreate runs
        i.a.a.c.c_2 notifier = viewInjector;
        // Saved so the previous static value can be restored once super.onCreate returns.
        i.a.a.c.c_2 previousNotifier = i.a.a.c.c_2.b;
        i.a.a.c.c_2.b = notifier;
        i.a.a.c.c_2.b(this);
        // These fields are set before super.onCreate, so they exist if the base class uses them
        // there.
        eventSource = SingletonEventPoster.getInstance(this);
        cardRepository = PreferenceCardStore.getInstance(this);
        adapter = new ScopedCardSelectionAdapter(this, null);
        if (savedInstanceState != null)
        {
            // Read only on recreation, from the key written in onSaveInstanceState.
            stateSaved = savedInstanceState.getBoolean("_isActivityRecreated");
        }
        super.onCreate(savedInstanceState);
        i.a.a.c.c_2.b = previousNotifier;
        setContentView(R.layout.activity_card_visibility);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        // A new SaveCardListAction is bound to the save item each time the menu is built.
        menu.findItem(R.id.menu_save).setOnMenuItemClickListener(new SaveCardListAction(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // super comes first so views exist before viewInjector receives the activity. All three
        // overloads follow this order.
        super.setContentView(layoutResID);
        viewInjector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewInjector.a(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.a(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Persisted under the key that onCreate reads back.
        outState.putBoolean("_isActivityRecreated", stateSaved);
    }

    public static CardVisibilityIntentBuilder intentBuilder(Context context)
    {
        return new CardVisibilityIntentBuilder(context);
    }

    public static class CardVisibilityIntentBuilder
            extends ActivityIntentBuilder<CardVisibilityIntentBuilder>
    {
        public CardVisibilityIntentBuilder(Context context)
        {
            super(context, CardVisibiltyActivity_.class);
        }

        /**
         * An Activity context starts for a result. Any other context uses startActivity, and
         * requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            }
            else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }
}
