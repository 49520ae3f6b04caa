/*
 * Robolectric tests that drive the card detail, group editor, group detail and card pager screens
 * against a seeded preference store, then check the store, the image files, the bus events, toasts
 * and widget text. setUp resets TestApp, subscribes `events` to the SingletonEventPoster bus and
 * writes cards 1 to 3 plus group 10, which holds all three. Every screen is opened through start,
 * which runs the full activity set-up, makes it visible and drains the main looper. Toolbar
 * actions go through tap, and deletions only complete after confirm presses the dialog's positive
 * button. started consumes the next started intent, so each call checks launches in the order they
 * happened.
 */
package com.gmail.ecogeo.mymembershipcard;

import static com.gmail.ecogeo.mymembershipcard.TestApp.card;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gmail.ecogeo.mymembershipcard.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.card2.CardItem;
import app.card2.PreferenceCardStore;
import app.common.SingletonEventPoster;
import d.b.a.b.brightness.UpdateEvent;
import d.b.a.b.widget.CardWidgetMapping;
import d.b.a.b.widget.WidgetUpdater;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Card detail, brightness, add/edit group, group detail, card pager. */
@RunWith(RobolectricTestRunner.class)
public class DetailGroupJobsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Collects every object posted on the bus during a test; tests only use contains, so order and
     * repeats never matter.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        SingletonEventPoster.getInstance(ctx).bus.subscribe(events::add);
        // Cards 1-3 (with a memo and image files for card 2) and the group "Shops" holding all three.
        CardItem group = card(10, "Shops");
        group.isGroup = true;
        group.childIds = new long[] {1, 2, 3};
        CardItem second = card(2, "Bakery");
        second.memo = "Fresh bread";
        second.imagePath = "2";
        second.iconPath = "icon_2";
        second.cardPath = "photo1_2";
        // createNewFile returns false for a file that already exists, so this fails if image files
        // from an earlier run are still there.
        for (String f : new String[] {"2", "icon_2", "photo1_2"}) assertTrue(image(f).createNewFile());
        // Store order is 1, 2, 3 and then group 10, whose childIds {1, 2, 3} name the first three
        // cards.
        PreferenceCardStore.getInstance(ctx).writeAll(new ArrayList<>(Arrays.asList(
                card(1, "Coffee"), second, card(3, "Books"), group)));
    }

    @After
    public void tearDown() {
        // Clears the global Rx hooks so that handlers installed during this test do not reach the
        // next one.
        RxJavaPlugins.reset();
    }

    private File image(String name) {
        // This is the app-private "images" directory, where card 2's image, icon and photo are
        // created and where the delete test checks that they are gone.
        return new File(ctx.getDir("images", Context.MODE_PRIVATE), name);
    }

    private CardItem stored(long id) throws Exception {
        return PreferenceCardStore.getInstance(ctx).findById(id);
    }

    private static void idle() {
        // Several passes, so tasks that are posted while earlier tasks run are also drained before
        // the assertions.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start and resume; visible then attaches the window, so toolbar menus
        // and views behave as they do on screen.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        c.visible();
        idle();
        return c.get();
    }

    private Intent extras(Class<?> screen, String key, long value) {
        return new Intent(ctx, screen).putExtra(key, value);
    }

    private static Menu menu(AppCompatActivity a) {
        // The screens' actions sit on the eco_toolbar Toolbar's own menu, so taps must go through
        // that menu.
        return ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.eco_toolbar)).getMenu();
    }

    /** Taps a toolbar menu item (as the user does: its click listener first, then onOptionsItemSelected). */
    private static void tap(AppCompatActivity a, int id) {
        // Moves the shadow clock a second ahead, so two taps in a row never happen at the same
        // instant.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        menu(a).performIdentifierAction(id, 0);
        idle();
    }

    private static void confirm() {
        // Takes the most recently shown dialog; the null check makes each delete test prove that a
        // confirmation actually appeared.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation", dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A home-screen widget showing the given card, as the widget set-up screen maps it. */
    private int widgetFor(long cardId) throws Exception {
        // Widget id 7 is the id that the group-edit test expects in the update broadcast.
        int id = 7;
        // Binds the id in the shadow AppWidgetManager to CardWidgetProvider_, so later widget
        // updates have a bound widget to render.
        shadowOf(AppWidgetManager.getInstance(ctx)).bindAppWidgetId(id, new ComponentName(ctx, CardWidgetProvider_.class));
        CardWidgetMapping mapping = new CardWidgetMapping();
        mapping.appWidgetId = id;
        mapping.cardId = cardId;
        // A one-entry mapping list saved through the WidgetUpdater's store links widget 7 to the
        // card.
        WidgetUpdater.getInstance(ctx).mappingStore.saveMappings(new ArrayList<>(Arrays.asList(mapping)));
        return id;
    }

    private String widgetText(int id) {
        View view = shadowOf(AppWidgetManager.getInstance(ctx)).getViewFor(id);
        // Null when the shadow has no rendered view for the id yet.
        return view == null ? null : ((TextView) view.findViewById(R.id.txt_card_name)).getText().toString();
    }

    private static String title(AppCompatActivity a) {
        return String.valueOf(a.getSupportActionBar().getTitle());
    }

    private static Intent started(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // launches in order.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    // ---- card detail ----

    @Test
    public void cardDetailShowsCardAndDeleteRemovesItWithFilesAndGroupLink() throws Exception {
        // Widget 7 shows card 2; after the delete it must show the deleted_card text.
        int widget = widgetFor(2);
        CardDetailActivity_ a = start(CardDetailActivity_.class, extras(CardDetailActivity_.class, "CARD_ID", 2));
        assertEquals("Bakery", title(a));
        assertEquals("Fresh bread", ((TextView) a.findViewById(R.id.txt_card_memo)).getText().toString());
        assertEquals("Bakery", ((TextView) a.findViewById(R.id.txt_card_name)).getText().toString());

        tap(a, R.id.menu_edit);
        assertEquals(2L, started(a, AddCardActivity_.class).getLongExtra("CARD_ID", 0));
        // Back from the editor: its REFRESH reloads the shown card.
        CardItem edited = stored(2);
        edited.memo = "Rolls";
        PreferenceCardStore.getInstance(ctx).saveCard(edited);
        SingletonEventPoster.getInstance(ctx).post(UpdateEvent.REFRESH);
        idle();
        assertEquals("Rolls", ((TextView) a.findViewById(R.id.txt_card_memo)).getText().toString());

        // After the edit, deleting card 2 removes the card, its three files (imagePath, iconPath,
        // cardPath) and its entry in group 10: {1, 2, 3} becomes {1, 3}.
        tap(a, R.id.menu_delete);
        confirm();
        assertNull(stored(2));
        assertFalse(image("2").exists() || image("icon_2").exists() || image("photo1_2").exists());
        assertArrayEquals(new long[] {1, 3}, stored(10).childIds);
        assertTrue(events.contains(UpdateEvent.CARD_DELETED));
        assertEquals(ctx.getString(R.string.eco_success_delete), ShadowToast.getTextOfLatestToast());
        assertEquals(ctx.getString(R.string.deleted_card), widgetText(widget));
        assertTrue(a.isFinishing());
    }

    @Test
    public void detailScreensWithoutTheirCardIgnoreEditAndDelete() {
        // Id 99 is not in the store, so both screens open with no card or group loaded.
        AppCompatActivity[] screens = {
                start(CardDetailActivity_.class, extras(CardDetailActivity_.class, "CARD_ID", 99)),
                start(GroupDetailActivity_.class, extras(GroupDetailActivity_.class, "GROUP_ID", 99))};
        for (AppCompatActivity a : screens) {
            tap(a, R.id.menu_edit);
            tap(a, R.id.menu_delete);
            // Neither edit nor delete does anything here: no screen is started and no confirmation
            // dialog appears.
            assertNull(shadowOf(a).getNextStartedActivity());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void cardDetailFromWidgetGoesBackToMainList() {
        // With FROM_WIDGET set, back starts MainCardListActivity_ and finishes this screen.
        Intent intent = extras(CardDetailActivity_.class, "CARD_ID", 1).putExtra("FROM_WIDGET", true);
        CardDetailActivity_ a = start(CardDetailActivity_.class, intent);
        a.onBackPressed();
        started(a, MainCardListActivity_.class);
        assertTrue(a.isFinishing());
    }

    // ---- brightness ----

    @Test
    public void brightnessIsAppliedOnResumeAndTheMenuTogglesIt() {
        // 60 percent is stored in "MyPrefs"; the assertion below expects the window brightness to
        // be 60 / 100 = 0.6.
        ctx.getSharedPreferences("MyPrefs", 0).edit()
                .putInt(ctx.getString(R.string.pref_brightness_percent), 60).commit();
        CardDetailActivity_ a = start(CardDetailActivity_.class, extras(CardDetailActivity_.class, "CARD_ID", 1));
        // The window brightness before the override, kept by the toggle; turning the toggle off
        // must restore it.
        float original = a.optionToggle.originalBrightness;
        assertEquals(0.6f, a.getWindow().getAttributes().screenBrightness, 0.001f);

        tap(a, R.id.menu_brightness);
        assertEquals(original, a.getWindow().getAttributes().screenBrightness, 0.001f);
        assertFalse(a.optionToggle.enabled);
        // The toggle holds for this visit only: the setting is unchanged.
        assertTrue(a.optionToggle.shouldUseBrightness());
    }

    // ---- add / edit group ----

    private static CheckedTextView row(Activity a, String title) {
        // Scans the card_selection_list children by their text. Every child is cast to
        // CheckedTextView, and a missing title fails the test with an AssertionError.
        LinearLayout rows = a.findViewById(R.id.card_selection_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            CheckedTextView v = (CheckedTextView) rows.getChildAt(i);
            if (v.getText().toString().equals(title)) return v;
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void addGroupStoresNameAndCheckedCardsThenOpensItsDetail() throws Exception {
        AddGroupActivity_ a = start(AddGroupActivity_.class, new Intent(ctx, AddGroupActivity_.class));
        // Saving with an empty name only shows the warning toast; the name is set and saving runs
        // again below.
        tap(a, R.id.menu_save);
        assertEquals(ctx.getString(R.string.warn_group_name_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.edit_group_name)).setText("Travel");
        // Checking Coffee (id 1) and Books (id 3) gives childIds {1, 3}.
        row(a, "Coffee").performClick();
        row(a, "Books").performClick();
        tap(a, R.id.menu_save);

        // The new group's id is known only from the GROUP_ID extra of the group detail screen that
        // opens after saving.
        long id = started(a, GroupDetailActivity_.class).getLongExtra("GROUP_ID", 0);
        CardItem group = stored(id);
        assertTrue(group.isGroup);
        assertEquals("Travel", group.sortName);
        assertArrayEquals(new long[] {1, 3}, group.childIds);
        assertTrue(events.contains(UpdateEvent.REFRESH));
        assertTrue(a.isFinishing());
    }

    @Test
    public void editGroupShowsItsMembersAndSavesTheChange() throws Exception {
        // Widget 7 shows group 10, so saving the group must broadcast an update for it.
        widgetFor(10);
        AddGroupActivity_ a = start(AddGroupActivity_.class, extras(AddGroupActivity_.class, "GROUP_ID", 10));
        assertEquals("Shops", ((EditText) a.findViewById(R.id.edit_group_name)).getText().toString());
        assertTrue(row(a, "Bakery").isChecked());
        // Unchecking Bakery leaves cards 1 and 3 as members.
        row(a, "Bakery").performClick();
        tap(a, R.id.menu_save);

        assertArrayEquals(new long[] {1, 3}, stored(10).childIds);
        // The first broadcast sent during the test is the widget update.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertArrayEquals(new int[] {7}, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        // Unlike adding a group, editing one just finishes, with no detail screen opened.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    @Test
    public void editingAPlainCardAsAGroupShowsALoadError() {
        // Card 1 is a plain card, so loading it as a group fails with the loading toast.
        start(AddGroupActivity_.class, extras(AddGroupActivity_.class, "GROUP_ID", 1));
        assertEquals(ctx.getString(R.string.eco_fail_loading), ShadowToast.getTextOfLatestToast());
    }

    // ---- group detail ----

    @Test
    public void groupDetailListsMembersOpensPagerAndDeletesOnlyTheGroup() throws Exception {
        int widget = widgetFor(10);
        GroupDetailActivity_ a = start(GroupDetailActivity_.class, extras(GroupDetailActivity_.class, "GROUP_ID", 10));
        // The group title is shown with a leading space.
        assertEquals(" Shops", title(a));
        assertEquals(3, a.listView.getAdapter().getCount());

        // Tapping position 2 opens the pager for group 10 at page offset 2.
        a.listView.performItemClick(null, 2, 2);
        Intent pager = started(a, CardDetailPagerActivity_.class);
        assertEquals(10L, pager.getLongExtra("GROUP_ID", 0));
        assertEquals(2, pager.getIntExtra("PAGE_OFFSET", -1));

        // A zoom state of false switches the member rows to simple mode.
        a.onZoomStateChanged(null, false);
        assertTrue(a.adapter.simpleCardMode);

        tap(a, R.id.menu_edit);
        assertEquals(10L, started(a, AddGroupActivity_.class).getLongExtra("GROUP_ID", 0));
        // The editor's save posts REFRESH, which reloads the member list.
        CardItem group = stored(10);
        group.childIds = new long[] {1, 3};
        PreferenceCardStore.getInstance(ctx).saveCard(group);
        SingletonEventPoster.getInstance(ctx).post(UpdateEvent.REFRESH);
        idle();
        // The REFRESH reload shrinks the member list from 3 rows to 2.
        assertEquals(2, a.listView.getAdapter().getCount());

        tap(a, R.id.menu_delete);
        confirm();
        assertNull(stored(10));
        // Only the group is deleted; the three cards it held stay in the store.
        assertEquals(3, PreferenceCardStore.getInstance(ctx).readAll().size());
        assertTrue(events.contains(UpdateEvent.GROUP_DELETED));
        assertEquals(ctx.getString(R.string.deleted_card), widgetText(widget));
        assertTrue(a.isFinishing());
    }

    // ---- card pager ----

    private static String page(CardDetailPagerActivity_ a) {
        // The indicator reads "current/total", with the current page counted from 1.
        return a.pageIndicator.getText().toString();
    }

    @Test
    public void pagerOpensAtTheTappedCardSwipesAndDeletesTheVisibleCard() throws Exception {
        // Offset 2 in members {1, 2, 3} opens on the third card, Books, shown as "3/3".
        Intent intent = extras(CardDetailPagerActivity_.class, "GROUP_ID", 10).putExtra("PAGE_OFFSET", 2);
        CardDetailPagerActivity_ a = start(CardDetailPagerActivity_.class, intent);
        assertEquals("3/3", page(a));
        assertEquals("Books", title(a));
        // Every card's page is known to the pager before it is made, as after a state restore.
        assertTrue(new app.card.CardPagerActivity.CardPagerAdapter(a, Arrays.asList(1L, 2L)).containsItem(2L));

        // Goes back one page without animation, to Bakery at "2/3".
        a.pager.setCurrentItem(a.pager.getCurrentItem() - 1, false);
        idle();
        assertEquals("2/3", page(a));
        assertEquals("Bakery", title(a));

        // Deleting the visible card, Bakery, keeps the pager open; members become {1, 3} and the
        // pager shows "1/2" with Coffee.
        tap(a, R.id.menu_delete);
        confirm();
        assertNull(stored(2));
        assertArrayEquals(new long[] {1, 3}, stored(10).childIds);
        assertFalse(a.isFinishing());
        assertEquals("1/2", page(a));
        assertEquals("Coffee", title(a));

        tap(a, R.id.menu_edit);
        assertEquals(1L, started(a, AddCardActivity_.class).getLongExtra("CARD_ID", 0));

        // Up: the toolbar's navigation button, shown only with its icon, leaves the pager.
        androidx.appcompat.widget.Toolbar bar = a.findViewById(R.id.eco_toolbar);
        // Clicks every ImageButton child of the toolbar; the navigation button is one of them.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void pagerClosesWhenItsLastCardIsDeleted() throws Exception {
        CardItem group = stored(10);
        // Leaving only card 3 in the group, without a PAGE_OFFSET, gives a one-page pager, "1/1".
        group.childIds = new long[] {3};
        PreferenceCardStore.getInstance(ctx).saveCard(group);
        CardDetailPagerActivity_ a = start(CardDetailPagerActivity_.class,
                extras(CardDetailPagerActivity_.class, "GROUP_ID", 10));
        assertEquals("1/1", page(a));

        tap(a, R.id.menu_delete);
        confirm();
        assertNull(stored(3));
        // Deleting the only remaining card closes the pager.
        assertTrue(a.isFinishing());
    }
}
