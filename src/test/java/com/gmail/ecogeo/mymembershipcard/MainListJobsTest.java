/*
 * Robolectric tests of MainCardListActivity_: list contents and order, row layouts chosen by
 * settings, the empty-store welcome panel, drawer items, search, pinch zoom, bus events,
 * locale-based add-card routing, the twice-back exit and a store that cannot be read. setUp resets
 * TestApp and forces Locale.US, and tearDown restores the saved locale and the Rx plugins. start
 * stores the activity in a field that every other helper reads, so start runs before them.
 * Filtering and timers can finish off the main thread, so the helpers poll with waitUntil, which
 * steps the looper and sleeps, instead of idling only once.
 */
package com.gmail.ecogeo.mymembershipcard;

import static com.gmail.ecogeo.mymembershipcard.TestApp.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.gmail.ecogeo.mymembershipcard.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.card.CardListAdapter;
import app.card2.CardItem;
import app.card2.PreferenceCardStore;
import app.common.RxErrorHandler;
import app.common.SingletonEventPoster;
import d.b.a.b.brightness.UpdateEvent;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** The main card list, started as the launcher starts MainCardListActivity_. */
@RunWith(RobolectricTestRunner.class)
public class MainListJobsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The JVM-wide default locale, taken when the test object is built; tests change the default,
     * and tearDown puts this value back.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Null until start is called.
     */
    private MainCardListActivity_ activity;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        Locale.setDefault(locale);
    }

    // ---- helpers ----

    /** Two cards and a group (holding "Coffee") in store order, plus a hidden card. */
    private void storeCards() throws Exception {
        CardItem group = card(3, "Shops", 0);
        group.isGroup = true;
        group.childIds = new long[] {1};
        // Card 4 is marked hidden, so the main list must leave it out.
        CardItem hidden = card(4, "Secret", 3);
        hidden.hidden = true;
        PreferenceCardStore.getInstance(ctx).writeAll(new ArrayList<>(Arrays.asList(
                card(2, "bakery", 2), hidden, card(1, "Coffee", 1), group)));
    }

    private MainCardListActivity_ start() {
        // Even with an always-true condition, waitUntil runs four passes, because the condition is
        // first checked at i = 3.
        activity = Robolectric.buildActivity(MainCardListActivity_.class).setup().get();
        waitUntil(() -> true);
        return activity;
    }

    /** Runs the main looper (and gives background filters and timers time) until the condition holds. */
    private static void waitUntil(BooleanSupplier done) {
        // At most 200 passes; each one moves the main looper 16 ms ahead and sleeps 10 ms of wall
        // time, so background work can post its result. That is up to 3.2 s of looper time.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (i > 2 && done.getAsBoolean()) return;
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // When the passes run out, the final check turns a still-false condition into a test
        // failure.
        assertTrue("condition not met in time", done.getAsBoolean());
    }

    private CardListAdapter adapter() {
        return activity.cardList.cardAdapter;
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        // Reads names in the adapter's current order, so filtering and sorting both show up here.
        for (int i = 0; i < adapter().getCount(); i++) names.add(adapter().getItemAt(i).sortName);
        return names;
    }

    private View row(int position) {
        // Builds a fresh row view under the current settings and mode, with the ListView as
        // parent.
        return adapter().getView(position, null, activity.findViewById(android.R.id.list));
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertStarted(Class<? extends Activity> screen) {
        Intent next = nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private void setPref(int key, boolean value) {
        // Uses the "MyPrefs" file with keys from string resources; commit writes synchronously, so
        // a screen started afterwards reads the new value.
        ctx.getSharedPreferences("MyPrefs", 0).edit().putBoolean(ctx.getString(key), value).commit();
    }

    /** Also runs the drawer's slide animation a frame on (the host draws no frames). */
    private boolean drawerOpen() {
        // waitUntil calls this on each pass, so the drawer's slide moves one step at a time until
        // it is open or closed.
        activity.drawerLayout.computeScroll();
        return activity.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    private void post(UpdateEvent event) {
        SingletonEventPoster.getInstance(ctx).post(event);
        // Drains the looper so the subscribers have handled the event before the test goes on.
        waitUntil(() -> true);
    }

    // ---- start ----

    @Test
    public void startRegistersErrorHandlerAndShowsToolbarAndDrawer() {
        // Checked before start: the error handler is already installed before any activity is
        // created.
        assertTrue(RxJavaPlugins.getErrorHandler() instanceof RxErrorHandler);
        start();
        assertEquals(ctx.getString(R.string.title_card_list_all), activity.getSupportActionBar().getTitle());
        assertNotNull(activity.drawerLayout);
        assertNotNull(activity.navigationView.getMenu().findItem(R.id.menu_settings));
        assertNotNull(activity.findViewById(R.id.fragment_card_list));
    }

    // ---- main list ----

    @Test
    public void listShowsVisibleCardsAndGroupSortedAndOpensDetails() throws Exception {
        storeCards();
        start();
        // Hidden card 4 is left out, and the group appears in the list as a row.
        assertEquals(Arrays.asList("Shops", "Coffee", "bakery"), shownNames());
        assertNull("no welcome panel", activity.findViewById(R.id.btn_add_card));
        // The ad container is visible when the list has cards and gone when the store is empty.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.eco_admob_container).getVisibility());

        View group = row(0);
        assertEquals("Shops", ((TextView) group.findViewById(R.id.txt_group_name)).getText().toString());
        // The count "1" comes from the group's single child id.
        assertEquals("1", ((TextView) group.findViewById(R.id.txt_group_child_count)).getText().toString());
        assertEquals("Coffee", ((TextView) row(1).findViewById(R.id.txt_card_name)).getText().toString());
        assertNotNull(row(1).findViewById(R.id.img_barcode));

        ListView list = activity.findViewById(android.R.id.list);
        // Position 0 is group 3 and opens group detail; position 2 is bakery (id 2) and opens card
        // detail.
        list.performItemClick(null, 0, 0);
        Intent groupDetail = nextStarted();
        assertEquals(GroupDetailActivity_.class.getName(), groupDetail.getComponent().getClassName());
        assertEquals(3L, groupDetail.getLongExtra("GROUP_ID", -1));
        list.performItemClick(null, 2, 2);
        Intent cardDetail = nextStarted();
        assertEquals(CardDetailActivity_.class.getName(), cardDetail.getComponent().getClassName());
        assertEquals(2L, cardDetail.getLongExtra("CARD_ID", -1));
    }

    @Test
    public void rowsFollowSimpleListAndGroupCountSettings() throws Exception {
        storeCards();
        // Both settings are written before start, so the rows are built with them: no barcode
        // image, and the group count set to GONE.
        setPref(R.string.pref_simple_mainlist, true);
        setPref(R.string.pref_show_groupcard_count, false);
        start();
        assertNull(row(1).findViewById(R.id.img_barcode));
        assertEquals("Coffee", ((TextView) row(1).findViewById(R.id.txt_card_name)).getText().toString());
        assertEquals(View.GONE, row(0).findViewById(R.id.txt_group_child_count).getVisibility());
    }

    @Test
    public void emptyStoreShowsWelcomePanelWhoseButtonsAct() {
        start();
        assertEquals(0, adapter().getCount());
        View addCard = activity.findViewById(R.id.btn_add_card);
        assertNotNull("welcome panel", addCard);
        assertTrue(addCard.isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.eco_admob_container).getVisibility());

        addCard.performClick();
        waitUntil(() -> true);
        assertStarted(AddCardActivity_.class);
        // The welcome panel's menu button opens the drawer.
        activity.findViewById(R.id.btn_open_menu).performClick();
        waitUntil(this::drawerOpen);

        // A list whose view is made again (as from the back stack) shows the panel again.
        CardListFragment_ list = new CardListFragment_();
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(android.R.id.content, list).commitNow();
        waitUntil(() -> list.requireView().findViewById(R.id.btn_add_card) != null);
        fm.beginTransaction().detach(list).commitNow();
        fm.beginTransaction().attach(list).commitNow();
        waitUntil(() -> list.requireView().findViewById(R.id.btn_add_card) != null);
    }

    // ---- drawer ----

    @Test
    public void drawerItemsOpenTheirScreensThenDrawerCloses() throws Exception {
        storeCards();
        start();
        // Under Locale.US the manual item is hidden.
        assertFalse(activity.navigationView.getMenu().findItem(R.id.menu_manual).isVisible());
        int[] items = {R.id.menu_add_card, R.id.menu_add_group, R.id.menu_visibility, R.id.menu_sort,
                R.id.menu_backup, R.id.menu_settings};
        Class<?>[] screens = {AddCardActivity_.class, AddGroupActivity_.class, CardVisibiltyActivity_.class,
                CardSortActivity_.class, BackupActivity_.class, SettingsActivity_.class};
        for (int i = 0; i < items.length; i++) {
            // The home item opens the drawer before each drawer item is tried. items[i] must start
            // screens[i], and the drawer then closes after the 600 ms step.
            activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            waitUntil(this::drawerOpen);
            activity.navigationView.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            waitUntil(() -> !drawerOpen());
        }
    }

    @Test
    public void manualItemOnlyInKorean() {
        // In the Korean locale the manual item is visible and opens AboutActivity_.
        Locale.setDefault(Locale.KOREA);
        start();
        assertTrue(activity.navigationView.getMenu().findItem(R.id.menu_manual).isVisible());
        activity.navigationView.getMenu().performIdentifierAction(R.id.menu_manual, 0);
        assertStarted(AboutActivity_.class);
    }

    // ---- search ----

    @Test
    public void searchFiltersByNameIgnoringCaseAndBackCollapses() throws Exception {
        storeCards();
        start();
        assertNotNull("search view", activity.searchView);
        activity.searchView.setIconified(false);
        // Setting the query without submitting still filters, ignoring case: "COF" matches only
        // Coffee.
        activity.searchView.setQuery("COF", false);
        waitUntil(() -> shownNames().equals(Arrays.asList("Coffee")));
        // A reload while searching filters without a list refresh of its own; the published
        // result tells the list.
        int[] changes = {0};
        // Counts data-set change notifications, so the check below can require exactly one for the
        // reload.
        adapter().registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        activity.cardList.filterCards("BAK", false);
        waitUntil(() -> changes[0] == 1 && shownNames().equals(Arrays.asList("bakery")));

        // A query that matches nothing empties the list and shows the empty-search text.
        activity.searchView.setQuery("zzz", false);
        waitUntil(() -> adapter().getCount() == 0);
        TextView empty = activity.findViewById(android.R.id.empty);
        assertEquals(ctx.getString(R.string.eco_info_search_result_empty), empty.getText().toString());

        // Back clears the query (the whole list returns), then collapses the search view.
        activity.onBackPressed();
        waitUntil(() -> adapter().getCount() == 3);
        activity.onBackPressed();
        assertTrue(activity.searchView.isIconified());
        assertFalse(activity.isFinishing());
    }

    // ---- pinch zoom ----

    private void pinch(float fromSpread, float step) {
        // Every event of one gesture shares this down time.
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 1, fromSpread));
        // The second finger goes down as pointer index 1, encoded in the action bits.
        activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fromSpread));
        // Six moves change each finger's offset by step. pinch(200, -25) brings the fingers from
        // 400 px apart to 100 px apart; pinch(50, 25) moves them from 100 px back to 400 px.
        for (int i = 1; i <= 6; i++) {
            activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 2, fromSpread + i * step));
        }
        activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fromSpread + 6 * step));
        activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 1, fromSpread + 6 * step));
        waitUntil(() -> true);
    }

    private static MotionEvent touch(long down, int action, int pointers, float spread) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // The fingers sit at x = 240 minus and plus spread, on a fixed y, so the distance
            // between them is twice spread.
            coords[i].x = 240 + (i == 0 ? -spread : spread);
            coords[i].y = 400;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers, props, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void pinchOutGivesSimpleRowsPinchInGivesDetailedRows() throws Exception {
        storeCards();
        start();
        assertFalse(adapter().simpleCardMode);
        // Pinching the fingers together turns on simple rows, and pinching them apart turns them
        // off.
        pinch(200, -25);
        assertTrue(adapter().simpleCardMode);
        assertNull(row(1).findViewById(R.id.img_barcode));
        pinch(50, 25);
        assertFalse(adapter().simpleCardMode);
        assertNotNull(row(1).findViewById(R.id.img_barcode));
    }

    // ---- events on the bus ----

    @Test
    public void busEventsReloadRedrawAndAct() throws Throwable {
        storeCards();
        start();
        // The query "co" leaves only Coffee on screen.
        activity.applyQuery("co");
        waitUntil(() -> shownNames().equals(Arrays.asList("Coffee")));

        // Card 5, Cocoa, is added to the store; after REFRESH it appears under the same query,
        // after Coffee.
        PreferenceCardStore.getInstance(ctx).saveCard(card(5, "Cocoa", -1));
        post(UpdateEvent.REFRESH);
        waitUntil(() -> shownNames().equals(Arrays.asList("Coffee", "Cocoa")));

        setPref(R.string.pref_simple_mainlist, true);
        // UI_CHANGED reads the settings again and switches the adapter to simple mode.
        post(UpdateEvent.UI_CHANGED);
        assertTrue(adapter().simpleCardMode);

        // START_ADD_CARD opens the add screen, and OPEN_MENU opens the drawer.
        post(UpdateEvent.START_ADD_CARD);
        assertStarted(AddCardActivity_.class);
        post(UpdateEvent.OPEN_MENU);
        waitUntil(this::drawerOpen);
    }

    // ---- add-card routing ----

    @Test
    public void addCardOpensTemplateListInKoreanPlainAddScreenElsewhere() {
        start();
        activity.navigationView.getMenu().performIdentifierAction(R.id.menu_add_card, 0);
        assertStarted(AddCardActivity_.class);
        // Locale.KOREA routes adding to the template list, but a "ko" locale with no country goes
        // to the plain add screen.
        Locale.setDefault(Locale.KOREA);
        activity.navigationView.getMenu().performIdentifierAction(R.id.menu_add_card, 0);
        assertStarted(CardTemplateListActivity_.class);
        Locale.setDefault(new Locale("ko"));
        activity.addCard();
        assertStarted(AddCardActivity_.class);
    }

    // ---- twice back ----

    @Test
    public void twiceBackWithinIntervalExitsOneBackShowsHintOpenDrawerClosesFirst() throws Exception {
        storeCards();
        start();

        post(UpdateEvent.OPEN_MENU);
        waitUntil(this::drawerOpen);
        // With the drawer open, back only closes it and shows no exit hint.
        activity.onBackPressed();
        waitUntil(() -> !drawerOpen());
        assertNull(ShadowToast.getLatestToast());

        // The first back press shows the exit hint and does not finish the activity.
        activity.onBackPressed();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(ctx.getString(R.string.eco_info_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A second press after the interval (wall-clock time) only shows the hint again.
        Thread.sleep(ctx.getResources().getInteger(R.integer.eco_twice_back_exit_max_interval) + 100);
        // Clears the old toast, so the wait below can only succeed on a new one.
        ShadowToast.reset();
        activity.onBackPressed();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(activity.isFinishing());

        // A second press within the interval after the hint finishes the activity.
        activity.onBackPressed();
        waitUntil(activity::isFinishing);
    }

    // ---- rules the jobs rest on ----

    @Test
    public void unreadableStoreShowsLoadFailureToast() {
        // Writes an unreadable value under "card_list" in the default preferences; loading then
        // fails with the toast and an empty list.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("card_list", "{broken").commit();
        start();
        assertEquals(ctx.getString(R.string.eco_fail_loading), ShadowToast.getTextOfLatestToast());
        assertEquals(0, adapter().getCount());
    }
}
