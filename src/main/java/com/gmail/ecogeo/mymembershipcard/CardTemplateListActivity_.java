/*
 * Shows every MembershipBrand template in a searchable list and opens the add-card screen for the
 * tapped template. onCreate fills the event source, the adapter and the full template list before
 * calling the base onCreate, then sets the layout. Each setContentView overload hands the activity
 * to viewInjector. d(holder) finds the list through the holder, wires taps and the toolbar, and
 * loads the adapter. onCreateOptionsMenu turns search-box text into a debounced stream that calls
 * filterCards until the activity is destroyed.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import solrivan.ads.ui.SearchListener;
import app.common.SingletonEventPoster;
import app.card2.MembershipBrand;
import app.card.CardSearchAdapter;
import app.card.ScopedCardSearchAdapter;
import app.card.CardSearchActivity;

import autodispose2.AutoDispose;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Serves as both the view holder (b) and the receiver of a holder (d) for the i.a.a.c interfaces
 * it implements.
 */
public final class CardTemplateListActivity_ extends CardSearchActivity
        implements i.a.a.c.a_2, i.a.a.c.b_2
{
    /**
     * One instance per activity. It is installed as the static c_2.b while onCreate runs and is
     * passed this activity after every setContentView.
     */
    public final i.a.a.c.c_2 viewInjector = new i.a.a.c.c_2();

    public CardTemplateListActivity_()
    {
        new HashMap<>();
    }

    /**
     * Holder lookup by plain findViewById, so it returns null for an id that is not in the current
     * content view. The generic return type lets callers assign the result without a cast.
     */
    @Override
    public <T extends View> T b(int id)
    {
        return findViewById(id);
    }

    @Override
    public void d(i.a.a.c.a_2 holder)
    {
        // Found through the holder rather than directly, so any holder that implements b can
        // supply the list.
        listView = (ListView) holder.b(android.R.id.list);

        // The tap listener is attached only when the layout has the list. The adapter setup
        // further down does not check for this.
        if (listView != null)
        {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    CardTemplateListActivity_ activity = CardTemplateListActivity_.this;
                    // The adapter is expected to hold MembershipBrand values, so the cast fails if
                    // it holds anything else.
                    MembershipBrand template = (MembershipBrand) parent.getAdapter().getItem(position);
                    // The general template opens the add screen without a preset template
                    if (template == MembershipBrand.GENERAL)
                    {
                        AddCardActivity_.intentBuilder(activity).start();
                    }
                    else
                    {
                        // Other templates travel as their enum constant name under CARD_TEMPLATE.
                        // For example, a constant FOO is sent as the string "FOO".
                        AddCardActivity_.IntentBuilder builder = AddCardActivity_.intentBuilder(activity);
                        String templateName = template.name();
                        builder.extra("CARD_TEMPLATE", templateName);
                        builder.start();
                    }
                }
            });
        }
        // The close icon is set only when the base class has a toolbar.
        if (toolbar != null)
        {
            toolbar.setNavigationIcon(R.drawable.eco_ic_close);
        }
        setActionBarTitleRes(R.string.title_card_template);

        CardSearchAdapter adapter = cardAdapter;
        // The assignment inside the call stores the full template list in allCards and passes that
        // same list to updateCards, so the stored list and the shown list start out identical.
        adapter.updateCards(adapter.allCards = templates);
        listView.setAdapter(cardAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Route view-change notifications to this activity while the base onCreate runs
        i.a.a.c.c_2 notifier = viewInjector;
        // The current static value is kept so it can be put back once super.onCreate returns.
        i.a.a.c.c_2 previousNotifier = i.a.a.c.c_2.b;
        i.a.a.c.c_2.b = notifier;
        i.a.a.c.c_2.b(this);
        // These fields are assigned before super.onCreate, so they are already set if the base
        // class reads them there.
        eventSource = SingletonEventPoster.getInstance(this);
        cardAdapter = new ScopedCardSearchAdapter(this, null);
        if (savedInstanceState != null)
        {
            // Read only when the activity is recreated. On a first launch stateSaved keeps its
            // field default.
            stateSaved = savedInstanceState.getBoolean("_isActivityRecreated");
        }
        // A fixed-size list over values(), in enum declaration order, so GENERAL appears wherever
        // it is declared.
        templates = Arrays.asList(MembershipBrand.values());
        super.onCreate(savedInstanceState);
        i.a.a.c.c_2.b = previousNotifier;
        // Called after the static value is restored, and it goes through the override below.
        setContentView(R.layout.activity_card_template_list);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // super runs first so the views exist before viewInjector receives the activity. The other
        // two overloads follow the same order.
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
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // The search widget is the action view of the inflated search item. If the menu lacks
        // R.id.menu_search, this line throws.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setQueryHint(getString(R.string.hint_search_cardtemplate));

        PublishSubject<String> searchSubj = PublishSubject.create();
        // Each query change from the widget is pushed into the subject by SearchListener.
        searchView.setOnQueryTextListener(new SearchListener(searchSubj));

        // Emits a query only after 300 ms without a newer one. Typing "s", "st", "sta" quickly
        // yields only "sta".
        Observable<String> debounced = searchSubj.debounce(300L, TimeUnit.MILLISECONDS);
        // Drops a query equal to the previous one, so retyping the same text does not refilter.
        Observable<String> distinctQueries = debounced.distinctUntilChanged();
        Function<String, String> mapper = String::toString;
        // debounce emits on RxJava's computation scheduler by default, so observeOn moves
        // filterCards to the main thread. The subscription is disposed at ON_DESTROY, and errors
        // go to logError.
        distinctQueries.map(mapper)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(c.u.a.b_2.b(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::filterCards, CardSearchActivity::logError);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads on recreation.
        outState.putBoolean("_isActivityRecreated", stateSaved);
    }

    public static CardTemplateIntentBuilder intentBuilder(Context context)
    {
        return new CardTemplateIntentBuilder(context);
    }

    public static class CardTemplateIntentBuilder
            extends ActivityIntentBuilder<CardTemplateIntentBuilder>
    {
        public CardTemplateIntentBuilder(Context context)
        {
            super(context, CardTemplateListActivity_.class);
        }

        /**
         * With an Activity context the intent starts for a result with requestCode. Any other
         * context starts it plainly, and requestCode is ignored.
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
