/*
 * Shows the cards of one group. Tapping a row opens the card pager at that position within the
 * group. onCreate fills the helpers and adapter and reads the intent extras before calling the
 * base onCreate, then sets the layout. d(holder) wires the list, loads the group, listens for
 * events and places a banner. The menu toggles brightness and edits or deletes the loaded group.
 * setIntent rereads the extras so they follow the latest intent.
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
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import solrivan.ads.ui.PinchZoomDetector;
import app.common.SingletonEventPoster;
import app.card2.PreferenceCardStore;
import app.card.images.FolderIconSize;
import app.card.GroupCardListAdapter;
import app.card.GroupDetailActivity;
import d.b.a.b.widget.WidgetUpdater;
import app.card2.CardItem;
import d.b.a.b.brightness.BrightnessManager;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class GroupDetailActivity_ extends GroupDetailActivity
        implements i.a.a.c.a_2, i.a.a.c.b_2
{
    /**
     * Per-activity instance, installed as the static c_2.b during onCreate and passed this
     * activity after each setContentView.
     */
    public final i.a.a.c.c_2 viewInjector = new i.a.a.c.c_2();

    public GroupDetailActivity_()
    {
        new HashMap<>();
    }

    @Override
    public <T extends View> T b(int id)
    {
        // Holder lookup by findViewById, so an id missing from the layout gives null.
        return findViewById(id);
    }

    @Override
    public void d(i.a.a.c.a_2 holder)
    {
        listView = (ListView) holder.b(android.R.id.list);
        // The container used below for the banner ad.
        contentView = (ViewGroup) holder.b(R.id.eco_admob_container);
        if (listView != null)
        {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    GroupDetailActivity activity = GroupDetailActivity_.this;
                    CardDetailPagerActivity_.IntentBuilder_ builder = CardDetailPagerActivity_.intentBuilder(activity);
                    // The pager receives the group id and the row position. For example, tapping
                    // the third row sends PAGE_OFFSET 2.
                    long groupId = activity.groupId;
                    builder.extra("GROUP_ID", groupId);
                    builder.extra("PAGE_OFFSET", position);
                    builder.start();
                }
            });
        }

        // The list is used here without the null check that guards the tap listener.
        listView.setEmptyView(findViewById(android.R.id.empty));

        listView.setAdapter(adapter);
        // Built with this activity passed twice, as both of the detector's constructor arguments.
        gestureHandler = new PinchZoomDetector(this, this);

        this.loadGroup();
        // Events on the shared bus are kept only when isEventType accepts them. The subscription
        // ends with the activity's lifecycle.
        eventSource.bus.filter(GroupDetailActivity::isEventType)
                .to(i0.autoDisposable(this))
                .subscribe(this::onEventChanged);

        i0.loadBannerAd(this, contentView);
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
        // These fields are set before super.onCreate, so they are already present if the base
        // class reads them.
        optionToggle = new BrightnessManager(this, null);
        cardRepository = PreferenceCardStore.getInstance(this);
        widgetStore = WidgetUpdater.getInstance(this);
        photoStore = FolderIconSize.getInstance(this);
        adapter = new GroupCardListAdapter(this, null);
        // Runs before super.onCreate so groupId and showMainCardOnExit are already set when the base class
        // starts.
        loadExtras();
        if (savedInstanceState != null)
        {
            // Read only on recreation, from the key written in onSaveInstanceState.
            stateSaved = savedInstanceState.getBoolean("_isActivityRecreated");
        }
        super.onCreate(savedInstanceState);
        i.a.a.c.c_2.b = previousNotifier;
        setContentView(R.layout.activity_group_detail);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // super comes first in every overload so views exist before viewInjector receives the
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
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        // Both menus inflate into the same menu, with the brightness items added before edit and
        // delete.
        inflater.inflate(R.menu.menu_brightness, menu);
        inflater.inflate(R.menu.menu_edit_delete, menu);
        // Links the brightness item to the option toggle so its state can be reflected in the
        // menu.
        bindToggleMenuItem(menu.findItem(R.id.menu_brightness));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_brightness)
        {
            // Handled here, so the base class never sees the brightness item.
            toggleOption();
            return true;
        }
        if (itemId == R.id.menu_edit)
        {
            // Until the group is loaded, nothing happens, but the item still counts as handled.
            if (group == null) {
                return true;
            }
            AddGroupActivity_.IntentBuilder builder = AddGroupActivity_.intentBuilder(this);
            long id = group.id;
            // Sends the loaded group's own id, not the groupId extra.
            builder.extra("GROUP_ID", id);
            builder.start();
            return true;
        }
        if (itemId == R.id.menu_delete)
        {
            // Captured in a local so the confirm callback deletes the group that was shown when
            // the dialog opened, even if the field changes later.
            CardItem current = group;
            if (current == null) {
                return true;
            }
            i0.confirm(this, current.sortName, R.string.confirm_group_delete, () -> deleteGroup(current));
            return true;
        }
        // Ids that none of the branches above match are passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("_isActivityRecreated", stateSaved);
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        // Extras are reread after super.setIntent so getIntent returns the new intent.
        super.setIntent(newIntent);
        loadExtras();
    }

    public final void loadExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        // An intent without extras leaves every field unchanged.
        if (extras_ != null)
        {
            // Each key is read only if present, so a missing key keeps the earlier value. For
            // example, an intent without GROUP_ID leaves groupId as it was.
            if (extras_.containsKey("FROM_WIDGET"))
            {
                showMainCardOnExit = extras_.getBoolean("FROM_WIDGET");
            }
            if (extras_.containsKey("ADD_CONTINUE"))
            {
                // The value is read, but nothing stores it.
                extras_.getBoolean("ADD_CONTINUE");
            }
            if (extras_.containsKey("GROUP_ID"))
            {
                groupId = extras_.getLong("GROUP_ID");
            }
        }
    }

    public static GroupDetailIntentBuilder intentBuilder(Context context)
    {
        return new GroupDetailIntentBuilder(context);
    }

    public static class GroupDetailIntentBuilder
            extends ActivityIntentBuilder<GroupDetailIntentBuilder>
    {
        public GroupDetailIntentBuilder(Context context)
        {
            super(context, GroupDetailActivity_.class);
        }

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
