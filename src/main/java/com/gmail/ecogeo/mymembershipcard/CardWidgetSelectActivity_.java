/*
 * Lets the user choose a card for an app widget. The cards load in the background into a grid
 * adapter. A tap saves a widget-to-card mapping, renders the widget for that card and finishes.
 * onCreate sets the repository, widget store and adapter before the base onCreate. Each
 * setContentView overload passes the activity to viewInjector, and d(holder) wires the list, the
 * toolbar and the loading.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.Toast;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.common.SingletonEventPoster;
import app.card.CardGridAdapter;
import app.card2.PreferenceCardStore;
import app.card.WidgetConfigActivity;
import app.card2.CardItem;
import d.b.a.b.widget.WidgetUpdater;
import d.b.a.b.widget.CardWidgetMapping;
import d.b.a.b.widget.MappingStore;

import io.reactivex.rxjava3.core.Single;

import i.a.a.c.b_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public final class CardWidgetSelectActivity_ extends WidgetConfigActivity
        implements i.a.a.c.a_2, b_2
{
    /**
     * Per-activity instance, installed as the static c_2.b during onCreate and passed this
     * activity after each setContentView.
     */
    public final i.a.a.c.c_2 viewInjector = new i.a.a.c.c_2();

    public CardWidgetSelectActivity_()
    {
        new HashMap<>();
    }

    @Override
    public <T extends View> T b(int id)
    {
        // Plain findViewById lookup for holders, so a missing id gives null.
        return findViewById(id);
    }

    @Override
    public void d(i.a.a.c.a_2 holder)
    {
        listView = (ListView) holder.b(android.R.id.list);

        // The tap handler is attached only if the list exists. The adapter setup later does not
        // check for this.
        if (listView != null)
        {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    CardWidgetSelectActivity_ activity = CardWidgetSelectActivity_.this;
                    // The adapter is expected to hold CardItem rows.
                    CardItem item = (CardItem) parent.getAdapter().getItem(position);
                    WidgetUpdater widgetUpdater = activity.widgetStore;
                    // widgetId belongs to the activity. widgetStore comes from onCreate, so a tap
                    // relies on onCreate having run.
                    int widgetId = activity.widgetId;

                    // Store the widget-to-card link, then render the widget for the chosen card
                    boolean added;
                    try
                    {
                        MappingStore mappingStore = widgetUpdater.mappingStore;
                        long cardId = item.id;
                        CardWidgetMapping mapping = new CardWidgetMapping();
                        mapping.appWidgetId = widgetId;
                        mapping.cardId = cardId;
                        // Read-modify-write of the whole stored list. The new mapping is appended
                        // and the full list is saved back.
                        List<CardWidgetMapping> mappings = mappingStore.getMappings();
                        mappings.add(mapping);
                        mappingStore.saveMappings(mappings);
                        Log.i("MY.MEMBERSHIP.CARD", "add : " + mapping);
                        added = true;
                    }
                    catch (IOException e1)
                    {
                        // An IOException from either reading or saving the mappings ends up here,
                        // and the widget is not drawn.
                        Log.e("MY.MEMBERSHIP.CARD", "fail_add_widget", e1);
                        added = false;
                    }

                    if (added)
                    {
                        // Runs only after the mapping is saved. It builds the views for this
                        // widget id and card and pushes them to AppWidgetManager.
                        RemoteViews views = widgetUpdater.viewBuilder.buildCardViews(widgetId, item);
                        AppWidgetManager.getInstance(widgetUpdater.context).updateAppWidget(widgetId, views);

                        Intent result = new Intent();
                        // "appWidgetId" is the string value of
                        // AppWidgetManager.EXTRA_APPWIDGET_ID, so the widget host can match the
                        // result to its widget.
                        result.putExtra("appWidgetId", activity.widgetId);
                        activity.setResult(RESULT_OK, result);
                        activity.finish();
                    }
                    else
                    {
                        // On failure the user sees a toast and the activity closes, with no result
                        // set here.
                        Toast.makeText(activity, activity.getString(R.string.fail_cardwidget_process), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                }
            });
        }
        if (toolbar != null)
        {
            toolbar.setNavigationIcon(R.drawable.eco_ic_close);
        }
        setActionBarTitleRes(R.string.title_cardwidget_select);

        // Shown by the list when the adapter has no rows.
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(android.R.id.empty));

        // loadCards runs when the Single is subscribed. Cards go to showCards and errors go to
        // onLoadError.
        Single.fromCallable(this::loadCards)
                .compose(i0::inBackground)
                .to(i0.autoDisposable(this))
                .subscribe(this::showCards, this::onLoadError);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Route view-change notifications to this activity while the base onCreate runs
        i.a.a.c.c_2 notifier = viewInjector;
        // The previous static value is saved and restored once super.onCreate returns.
        i.a.a.c.c_2 previousNotifier = i.a.a.c.c_2.b;
        i.a.a.c.c_2.b = notifier;
        i.a.a.c.c_2.b(this);
        eventSource = SingletonEventPoster.getInstance(this);
        cardRepository = PreferenceCardStore.getInstance(this);
        // Needed later by the tap handler to store the mapping and redraw the widget.
        widgetStore = WidgetUpdater.getInstance(this);
        adapter = new CardGridAdapter(this, null);
        if (savedInstanceState != null)
        {
            // Read only on recreation, from the key written in onSaveInstanceState.
            stateSaved = savedInstanceState.getBoolean("_isActivityRecreated");
        }
        super.onCreate(savedInstanceState);
        i.a.a.c.c_2.b = previousNotifier;
        setContentView(R.layout.activity_card_widget_select);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // super runs first in every overload so views exist before viewInjector receives the
        // activity.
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
        // Same key that onCreate reads.
        outState.putBoolean("_isActivityRecreated", stateSaved);
    }
}
