/*
 * Lets the user reorder cards by dragging, as a CardSortActivity. onCreate fills the event source,
 * the store and a DefaultCardSortAdapter, restores stateSaved and sets the activity_card_sort
 * layout. d binds the drag list and empty text, sets the title, configures the RecyclerView inside
 * the DragListView, attaches the sort adapter and a CardSortItemBinder as the drag item, then runs
 * loadCards and hands the result to onCardsLoaded, with errors going to handleError. The menu
 * offers auto-sort, which runs autoSort only through a confirm callback, and a save item handled
 * by SaveOrderAction.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;
import com.woxthebox.draglistview.DragListView;

import app.card.CardSortAdapter;
import app.common.SingletonEventPoster;
import app.card.CardSortActivity;
import app.card.DefaultCardSortAdapter;
import app.card.SaveOrderAction;
import app.card2.PreferenceCardStore;

import io.reactivex.rxjava3.core.Single;

import i.a.a.c.b_2;
import i.a.a.c.c_2;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CardSortActivity_ extends CardSortActivity
    implements i.a.a.c.a_2, b_2
{

    public final c_2 onViewChangedNotifier_ = new c_2();

    public CardSortActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while it is being set up
        c_2 previousNotifier = c_2.b;
        c_2.b = onViewChangedNotifier_;
        c_2.b(this);
        eventSource = SingletonEventPoster.getInstance(this);
        repository = PreferenceCardStore.getInstance(this);
        sortAdapter = new DefaultCardSortAdapter(this, null);
        // stateSaved comes back through the _isActivityRecreated key that onSaveInstanceState
        // writes; on a fresh start it keeps its initial value.
        if (savedInstanceState!= null) {
            stateSaved = savedInstanceState.getBoolean("_isActivityRecreated");
        }
        super.onCreate(savedInstanceState);
        c_2.b = previousNotifier;
        // The layout is set after the notifier is restored and after every field above is filled,
        // since the setContentView overrides then pass this activity to onViewChangedNotifier_.
        setContentView(R.layout.activity_card_sort);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_auto_sort, menu);
        menuInflater.inflate(R.menu.menu_save, menu);
        // The save item has its own click listener; when that listener returns true, the click is
        // consumed and never reaches onOptionsItemSelected.
        menu.findItem(R.id.menu_save).setOnMenuItemClickListener(new SaveOrderAction(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sort) {
            // autoSort is not called here; it is passed as the callback to i0.confirm with the
            // auto_sort title and confirm_sort_auto text.
            i0.confirm(this, R.string.auto_sort, R.string.confirm_sort_auto, this::autoSort);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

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
        outState.putBoolean("_isActivityRecreated", stateSaved);
    }

    public static CardSortActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new CardSortActivity_.IntentBuilder_(context);
    }

    @Override
    public <T extends View> T b(int id) {
        // Activity.findViewById returns null for an id it cannot find, so no rootView check is
        // needed here.
        return ((T) findViewById(id));
    }

    @Override
    public void d(i.a.a.c.a_2 hasViews) {
        dragList = ((DragListView) hasViews.b(R.id.drag_list_view));
        emptyView = ((TextView) hasViews.b(android.R.id.empty));
        setActionBarTitleRes(R.string.title_sort);

        // adapter is the custom drag item shown while dragging, and adapter2 is the data adapter
        // for the list rows.
        DragListView listView = this.dragList;
        CardSortItemBinder adapter = new CardSortItemBinder(CardSortActivity_.this);
        CardSortAdapter adapter2 = CardSortActivity_.this.sortAdapter;

        RecyclerView recyclerView_ = listView.getRecyclerView();
        recyclerView_.setVerticalScrollBarEnabled(true);
        recyclerView_.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Up to 20 off-screen item views are kept for reuse without rebinding.
        recyclerView_.setItemViewCacheSize(20);
        recyclerView_.setDrawingCacheEnabled(true);
        recyclerView_.setDrawingCacheQuality(android.view.View.DRAWING_CACHE_QUALITY_HIGH);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Items can only be dragged vertically.
        listView.setCanDragHorizontally(false);
        listView.setCustomDragItem(adapter);
        if (adapter2 != null) {
            // Also sets the adapter's drag-start callback, only when there is an adapter.
            listView.setAdapter(adapter2, true);
        }

        // onCardsLoaded receives what loadCards returns; an exception from loadCards goes to
        // handleError instead.
        Single.fromCallable(this::loadCards)
            .compose(i0::inBackground)
            .to(i0.autoDisposable(this))
            .subscribe(this::onCardsLoaded, this::handleError);

        CardSortActivity_.this.nativeAd = i0.nativeAdView(this, this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CardSortActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, CardSortActivity_.class);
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
