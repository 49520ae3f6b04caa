/*
 * Robolectric tests that drive the show/hide screen, the sort screen, the widget selection screen
 * and the widget provider against the preference card store, then check what was stored, what a
 * freshly opened main list shows, which events were posted and what each widget draws. Before
 * every test, setUp resets the app, subscribes a collector to the singleton event bus and moves
 * the clock forward so save clicks are not ignored. Helpers build cards and groups, write and read
 * the store, click options-menu items through the screen's own menu wiring and feed touch events.
 * Widget tests bind ids in the shadow AppWidgetManager and read the name from the inflated widget
 * view; tearDown restores the Rx plugins and the default locale that the comparator test changes.
 */
package app.card;

import com.gmail.ecogeo.mymembershipcard.TestApp;
import static com.gmail.ecogeo.mymembershipcard.TestApp.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gmail.ecogeo.mymembershipcard.CardSortActivity_;
import com.gmail.ecogeo.mymembershipcard.CardVisibiltyActivity_;
import com.gmail.ecogeo.mymembershipcard.CardWidgetProvider_;
import com.gmail.ecogeo.mymembershipcard.CardWidgetSelectActivity_;
import com.gmail.ecogeo.mymembershipcard.MainCardListActivity_;
import com.gmail.ecogeo.mymembershipcard.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.card2.CardItem;
import app.card2.CardSortComparator;
import app.card2.PreferenceCardStore;
import app.common.SingletonEventPoster;
import d.b.a.b.brightness.UpdateEvent;
import d.b.a.b.widget.CardWidgetMapping;
import d.b.a.b.widget.MappingStore;
import d.b.a.b.widget.WidgetUpdater;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Show/hide, sort order, widget configuration, widget update and removal. */
@RunWith(RobolectricTestRunner.class)
public class OrganizeWidgetJobsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();
    /**
     * Every object posted on the event bus during one test, in order; the save tests compare the
     * whole list, so any extra event beyond the single REFRESH fails them.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Subscribing here, before any screen starts, means events posted during activity setup
        // are collected too.
        SingletonEventPoster.getInstance(ctx).bus.subscribe(events::add);
        // the save actions ignore clicks within 600 ms of the clock's start
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
    }

    @After
    public void tearDown() {
        // Clears any scheduler or error hooks installed during a test so they cannot leak into the
        // next one.
        RxJavaPlugins.reset();
        // Restores the locale saved in the field, since sortComparatorPutsHangulFirstOnlyInKorea
        // changes the process default.
        Locale.setDefault(locale);
    }

    // ---- helpers ----

    private static CardItem group(long id, String name, int position) {
        CardItem g = card(id, name, position);
        // The group flag is what puts an item first in the sort comparator and makes a widget tap
        // open a group detail.
        g.isGroup = true;
        return g;
    }

    private void store(CardItem... cards) throws Exception {
        // Wrapped in a modifiable ArrayList because Arrays.asList is fixed-size; store() with no
        // arguments writes an empty list, as the deletion case at the end uses.
        PreferenceCardStore.getInstance(ctx).writeAll(new ArrayList<>(Arrays.asList(cards)));
    }

    private List<String> stored(boolean excludeHidden) throws Exception {
        List<String> names = new ArrayList<>();
        // The first flag drops hidden cards when true; names come back in the store's order, which
        // is what the sort assertions compare.
        for (CardItem c : PreferenceCardStore.getInstance(ctx).loadCards(excludeHidden, true)) names.add(c.sortName);
        return names;
    }

    private static void idle() {
        // Runs the queued main-looper tasks so dialogs, adapters and main-thread Rx deliveries
        // settle before an assertion reads them.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a menu item the way the screen's options menu wires it. */
    private static void clickMenu(Activity activity, int itemId) {
        RoboMenu menu = new RoboMenu(activity);
        // The menu is filled by the activity's own onCreateOptionsMenu, so the clicked item
        // carries the same handler the real toolbar would call.
        activity.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.findItem(itemId)).click();
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the 100 ms advance after each event spaces the
        // drag gestures out in time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        idle();
    }

    private List<String> mainListNames() {
        // A new main screen built after a save loads from the store, so its rows show what the
        // save really persisted.
        MainCardListActivity_ main = Robolectric.buildActivity(MainCardListActivity_.class).setup().get();
        idle();
        CardListAdapter adapter = main.cardList.cardAdapter;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(adapter.getItemAt(i).sortName);
        return names;
    }

    private List<String> sortRows(CardSortActivity_ act) {
        List<String> names = new ArrayList<>();
        // The drag adapter's items are the CardItem rows in their current on-screen order.
        for (Object o : act.sortAdapter.getItemList()) names.add(((CardItem) o).sortName);
        return names;
    }

    private ShadowAppWidgetManager widgets() {
        return shadowOf(AppWidgetManager.getInstance(ctx));
    }

    private int newWidget(int widgetId) {
        // Binding the id to CardWidgetProvider_ makes it one of the provider's widgets; the id is
        // returned so calls can be nested inline.
        widgets().bindAppWidgetId(widgetId, new ComponentName(ctx, CardWidgetProvider_.class));
        return widgetId;
    }

    private String widgetText(int widgetId) {
        // Reads the name from the view the shadow manager inflated from the widget's last update.
        TextView name = widgets().getViewFor(widgetId).findViewById(R.id.txt_card_name);
        return name.getText().toString();
    }

    private CardWidgetSelectActivity_ startWidgetSelect(Integer widgetId) {
        Intent intent = new Intent(ctx, CardWidgetSelectActivity_.class);
        // A null id leaves the extra out, which is the missing-id error path.
        if (widgetId != null) intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId.intValue());
        CardWidgetSelectActivity_ act = Robolectric.buildActivity(CardWidgetSelectActivity_.class, intent).setup().get();
        idle();
        return act;
    }

    /** Taps the row of the card or group with that name. */
    private static void pick(CardWidgetSelectActivity_ act, String name) {
        ListView list = act.listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((CardItem) list.getAdapter().getItem(i)).sortName)) {
                // Uses the child view at the same index, so this only works while every row is
                // laid out on screen.
                list.performItemClick(list.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        // Fails with the name that was not found instead of silently picking nothing.
        throw new AssertionError("no row " + name);
    }

    private MappingStore mappings() {
        return WidgetUpdater.getInstance(ctx).mappingStore;
    }

    // ---- show/hide ----

    @Test
    public void visibilityShowsHiddenCheckedAndSavedTogglesLeaveTheMainList() throws Exception {
        CardItem gamma = card(3, "Gamma", 2);
        gamma.hidden = true;
        store(card(1, "Alpha", 0), card(2, "Beta", 1), gamma);

        CardVisibiltyActivity_ act = Robolectric.buildActivity(CardVisibiltyActivity_.class).setup().get();
        idle();
        ListView list = act.listView;
        assertEquals(3, list.getAdapter().getCount());
        // Checked rows are the hidden ones: only Gamma starts hidden.
        assertEquals(Arrays.asList(false, false, true),
                Arrays.asList(list.isItemChecked(0), list.isItemChecked(1), list.isItemChecked(2)));

        list.getChildAt(1).performClick();   // hide Beta
        list.getChildAt(2).performClick();   // show Gamma again
        clickMenu(act, R.id.menu_save);

        assertTrue(act.isFinishing());
        assertEquals(Collections.singletonList(UpdateEvent.REFRESH), events);
        // After the toggles Beta is hidden and Gamma shown, so the visible-only load gives Alpha,
        // Gamma.
        assertEquals(Arrays.asList("Alpha", "Gamma"), stored(true));
        assertEquals(Arrays.asList("Alpha", "Gamma"), mainListNames());
    }

    // ---- sort ----

    @Test
    public void autoSortAfterConfirmPutsGroupsFirstThenNamesAndSaveStoresPositions() throws Exception {
        CardItem hidden = card(4, "apple", 3);
        hidden.hidden = true;
        store(card(1, "bakery", 0), card(2, "Coffee", 1), group(3, "Shops", 2), hidden);

        CardSortActivity_ act = Robolectric.buildActivity(CardSortActivity_.class).setup().get();
        idle();
        // The sort screen keeps hidden cards in their stored positions and marks them in the row
        // text.
        assertEquals(Arrays.asList("bakery", "Coffee", "Shops", "apple"), sortRows(act));
        assertEquals(View.GONE, act.findViewById(android.R.id.empty).getVisibility());
        TextView hiddenRow = act.dragList.getRecyclerView().getChildAt(3).findViewById(R.id.txt_card_name);
        assertEquals("apple (hidden)", hiddenRow.getText().toString());

        act.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort));
        idle();
        // Choosing auto-sort only opens a confirmation; the order must not change until OK.
        assertEquals("not before confirming", "bakery", sortRows(act).get(0));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Groups first (Shops), then names ignoring case: apple, bakery, Coffee; the hidden card
        // is sorted with the rest.
        assertEquals(Arrays.asList("Shops", "apple", "bakery", "Coffee"), sortRows(act));

        clickMenu(act, R.id.menu_save);
        assertTrue(act.isFinishing());
        assertEquals(Collections.singletonList(UpdateEvent.REFRESH), events);
        assertEquals(Arrays.asList("Shops", "apple", "bakery", "Coffee"), stored(false));
        // The main list drops the hidden apple but keeps the new order of the others.
        assertEquals(Arrays.asList("Shops", "bakery", "Coffee"), mainListNames());
    }

    @Test
    public void sortScreenWithoutCardsSaysSo() {
        CardSortActivity_ act = Robolectric.buildActivity(CardSortActivity_.class).setup().get();
        idle();
        // With an empty store the list's empty view is shown.
        assertEquals(View.VISIBLE, act.findViewById(android.R.id.empty).getVisibility());
    }

    @Test
    public void draggedOrderIsSavedAsPositions() throws Exception {
        store(card(1, "A", 0), card(2, "B", 1), card(3, "C", 2));
        CardSortActivity_ act = Robolectric.buildActivity(CardSortActivity_.class).setup().get();
        idle();

        // C dragged by its handle to the top of the list
        View handle = act.dragList.getRecyclerView().getChildAt(2).findViewById(R.id.img_drag_handle);
        int[] list = new int[2];
        int[] at = new int[2];
        act.dragList.getLocationInWindow(list);
        handle.getLocationInWindow(at);
        // Centre of the drag handle in the list's own coordinates, since touch events are
        // dispatched to the list.
        float x = at[0] - list[0] + handle.getWidth() / 2f;
        float y = at[1] - list[1] + handle.getHeight() / 2f;
        touch(act.dragList, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves from 90% of y down to 0 (i = 9 gives 0.9·y, i = 0 gives the top edge), so the
        // drag passes over the rows above.
        for (int i = 9; i >= 0; i--) touch(act.dragList, MotionEvent.ACTION_MOVE, x, y * i / 10);
        touch(act.dragList, MotionEvent.ACTION_UP, x, 0);
        assertEquals(Arrays.asList("C", "A", "B"), sortRows(act));
        clickMenu(act, R.id.menu_save);

        assertEquals(Arrays.asList("C", "A", "B"), stored(false));
        List<Integer> positions = new ArrayList<>();
        for (CardItem c : PreferenceCardStore.getInstance(ctx).loadCards(false, true)) positions.add(c.position);
        // Saving rewrites position as 0, 1, 2 in the dragged order.
        assertEquals(Arrays.asList(0, 1, 2), positions);
    }

    /** The ko_KR rule: names starting with a Hangul character come first (after groups); elsewhere A→Z ignoring case. */
    @Test
    public void sortComparatorPutsHangulFirstOnlyInKorea() {
        // Equal positions, so only the group flag and the names decide the order.
        List<CardItem> items = Arrays.asList(card(1, "b", 0), card(2, "가게", 0), card(3, "A", 0), group(4, "z", 0));

        Locale.setDefault(Locale.US);
        List<CardItem> us = new ArrayList<>(items);
        Collections.sort(us, new CardSortComparator());
        Locale.setDefault(Locale.KOREA);
        List<CardItem> ko = new ArrayList<>(items);
        Collections.sort(ko, new CardSortComparator());

        // US order: group z (4), then A (3) before b (1) ignoring case, then the Hangul name (2)
        // last.
        assertEquals(Arrays.asList(4L, 3L, 1L, 2L), Arrays.asList(us.get(0).id, us.get(1).id, us.get(2).id, us.get(3).id));
        // Korean order: group z (4) still first, then the Hangul name (2), then A (3) and b (1).
        assertEquals(Arrays.asList(4L, 2L, 3L, 1L), Arrays.asList(ko.get(0).id, ko.get(1).id, ko.get(2).id, ko.get(3).id));
    }

    // ---- widget configuration ----

    @Test
    public void configuringWidgetsForACardAndAGroupStoresMappingsAndDrawsThem() throws Exception {
        store(card(1, "Coffee", 0), group(2, "Shops", 1));
        // 20% transparency means 80% opacity: 255 × 80 / 100 = 204, the alpha checked below.
        ctx.getSharedPreferences("MyPrefs", 0).edit()
                .putInt(ctx.getString(R.string.pref_cardwidget_opaque_percent), 20).commit();

        CardWidgetSelectActivity_ act = startWidgetSelect(newWidget(41));
        pick(act, "Coffee");
        // The configure result must be OK and carry the widget id, as the app-widget configuration
        // contract expects.
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(41, shadowOf(act).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(act.isFinishing());
        assertEquals("Coffee", widgetText(41));
        ColorDrawable background = (ColorDrawable) widgets().getViewFor(41).findViewById(R.id.layout_widget).getBackground();
        assertEquals("20% transparency", 204, Color.alpha(background.getColor()));

        CardWidgetSelectActivity_ act2 = startWidgetSelect(newWidget(42));
        pick(act2, "Shops");
        assertEquals("Shops", widgetText(42));
        // One mapping per widget id, each pointing at the picked card or group.
        assertEquals(1L, mappings().findByWidgetId(41).cardId);
        assertEquals(2L, mappings().findByWidgetId(42).cardId);

        // a tap on the group's widget opens its detail, marked as coming from the widget
        widgets().getViewFor(42).findViewById(R.id.layout_widget).performClick();
        // The tap on the group widget starts the next activity with the group id and the
        // from-widget flag.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(2L, opened.getLongExtra("GROUP_ID", -1));
        assertTrue(opened.getBooleanExtra("FROM_WIDGET", false));
    }

    @Test
    public void widgetSelectErrorsCloseTheScreen() throws Exception {
        store(card(1, "Coffee", 0));

        // no widget id: its error, then the screen closes
        CardWidgetSelectActivity_ noId = startWidgetSelect(null);
        // Without a widget id the screen shows the loading failure and closes.
        assertEquals(ctx.getString(R.string.eco_fail_loading), ShadowToast.getTextOfLatestToast());
        assertTrue(noId.isFinishing());

        // unreadable stored mappings: the failure message, no result, nothing drawn
        ctx.getSharedPreferences("MyPrefs", 0).edit()
                .putString(ctx.getString(R.string.pref_cardwidget_mappings), "{broken").commit();
        CardWidgetSelectActivity_ act = startWidgetSelect(newWidget(43));
        pick(act, "Coffee");
        assertEquals(ctx.getString(R.string.fail_cardwidget_process), ShadowToast.getTextOfLatestToast());
        // A failed pick returns cancelled, so the host does not keep the widget.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
    }

    // ---- widget update and removal ----

    @Test
    public void updateBroadcastRedrawsFromTheStoreAndDeletionRemovesTheMapping() throws Exception {
        store(card(1, "Coffee", 0));
        int widgetId = newWidget(51);
        CardWidgetMapping mapping = new CardWidgetMapping();
        mapping.appWidgetId = widgetId;
        mapping.cardId = 1;
        // Seeds the mapping directly so the update path can be tested without the select screen.
        mappings().saveMappings(new ArrayList<>(Collections.singletonList(mapping)));

        Intent update = new Intent(ctx, CardWidgetProvider_.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId});
        // The broadcast only schedules job 7986; the test then builds the update service itself
        // and calls onHandleWork with the same intent.
        ctx.sendBroadcast(update);
        idle();
        // the receiver hands the work to the update service (job 7986); run that work here
        assertNotNull(shadowOf((android.app.job.JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(7986));
        CardWidgetProvider_.CardWidgetUpdateService_ service =
                Robolectric.buildService(CardWidgetProvider_.CardWidgetUpdateService_.class).create().get();
        service.onHandleWork(update);
        assertEquals("Coffee", widgetText(widgetId));

        CardItem renamed = card(1, "Coffee Club", 0);
        // Saving a card with the same id replaces it, and the next update draws the new name.
        PreferenceCardStore.getInstance(ctx).saveCard(renamed);
        service.onHandleWork(update);
        assertEquals("Coffee Club", widgetText(widgetId));

        // With the card gone from the store, the widget shows the deleted-card text instead of a
        // name.
        store();
        service.onHandleWork(update);
        assertEquals(ctx.getString(R.string.deleted_card), widgetText(widgetId));

        ctx.sendBroadcast(new Intent(ctx, CardWidgetProvider_.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        idle();
        // The deletion broadcast removes the widget's mapping from the store.
        assertFalse(mappings().getMappings().contains(mapping));
    }
}
