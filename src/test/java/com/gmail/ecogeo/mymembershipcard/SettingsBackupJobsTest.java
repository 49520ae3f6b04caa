/*
 * Robolectric tests that drive the backup, settings, licence-notice and about screens through
 * their buttons, preferences and dialogs. They then check what each one left behind: the stored
 * cards, the "MyPrefs" preferences, files in the image directory, toasts, started intents and
 * events on the app's event bus. setUp resets TestApp and subscribes the events list before every
 * test, and tearDown clears the RxJava plugin hooks. The helpers backUp and restoreFrom answer the
 * chooser and the file picker with shadow activity results. Most steps end with idle() because
 * results reach the screens only through tasks posted to the main looper.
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
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import com.gmail.ecogeo.mymembershipcard.free.R;
import com.gmail.ecogeo.mymembershipcard.view.SampleBarcodePreference;
import com.gmail.solrivan.library.LicenseNoticeActivity;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.base.LicenseIds;
import app.base.StringIds;
import app.base.ViewIds;
import app.card.editor.ColorEditor;
import app.card.images.BarcodeImageSize;
import app.card.images.CardColorHelper;
import app.card.images.ImageDirectoryStore;
import app.card.images.SharedBarcodeRenderer;
import app.card2.CardItem;
import app.card2.PreferenceCardStore;
import app.common.SingletonEventPoster;
import d.b.a.b.brightness.UpdateEvent;
import d.b.a.b.widget.CardWidgetMapping;
import d.b.a.b.widget.WidgetUpdater;
import d.c.b.d.a.a.p;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Backup, restore, settings, version/update, rate/share/feedback, licence notice, about page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsBackupJobsTest {

    /**
     * The Robolectric application; every singleton store in these tests is fetched with this same
     * context through getInstance(ctx).
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Collects every object posted on the event bus during one test; JUnit builds a new instance
     * per test, so the list starts empty each time.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Subscribing after TestApp.reset() means the list sees only what this test's screens
        // post, such as REFRESH or UI_CHANGED.
        SingletonEventPoster.getInstance(ctx).bus.subscribe(events::add);
    }

    @After
    public void tearDown() {
        // Clears any RxJava plugin hooks set while the test ran so they cannot affect the next
        // test.
        RxJavaPlugins.reset();
    }

    // ---- helpers ----

    private static void idle() {
        // Runs the tasks queued on the main looper so far; work posted back from background
        // threads becomes visible only after this.
        ShadowLooper.idleMainLooper();
    }

    private void store(CardItem... cards) throws Exception {
        // Copies the varargs into a mutable ArrayList before handing them to writeAll.
        PreferenceCardStore.getInstance(ctx).writeAll(new ArrayList<>(Arrays.asList(cards)));
    }

    private List<String> storedNames() throws Exception {
        List<String> names = new ArrayList<>();
        // Reads the cards back with the flags (false, true) and keeps only each sortName, in load
        // order, so tests can compare a plain list of names.
        for (CardItem c : PreferenceCardStore.getInstance(ctx).loadCards(false, true)) names.add(c.sortName);
        return names;
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the settings tests show this is the file the app stores its
        // preferences in.
        return ctx.getSharedPreferences("MyPrefs", 0);
    }

    private void setPrefInt(int keyRes, int value) {
        // commit() writes synchronously, so the value is already in place when an activity built
        // afterwards reads it.
        ctx.getSharedPreferences("MyPrefs", 0).edit().putInt(ctx.getString(keyRes), value).commit();
    }

    private int prefInt(int keyRes, int def) {
        return ctx.getSharedPreferences("MyPrefs", 0).getInt(ctx.getString(keyRes), def);
    }

    private File imageDir() {
        // The folder where a backup reads icon and photo files and where a restore places them.
        return ImageDirectoryStore.getInstance(ctx).directory;
    }

    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Test files only matter by presence, name or length, so a short UTF-8 text serves as
            // content.
            out.write(text.getBytes("UTF-8"));
        }
    }

    /** Confirms the latest (appcompat) dialog. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets whatever the positive button started finish before the caller asserts on it.
        idle();
    }

    /** Lets a share target exist for the backup zip. */
    private void addShareTarget() {
        // A made-up receiver component; together with the filter below it gives ACTION_SEND with
        // type application/zip somewhere to resolve.
        ComponentName target = new ComponentName("org.example.files", "org.example.files.Save");
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            filter.addDataType("application/zip");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // The MIME literal is well formed, so this only turns the checked exception into a
            // test failure.
            throw new AssertionError(e);
        }
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(target, filter);
    }

    /** Taps Backup and returns the zip offered to the chooser. */
    private File backUp(BackupActivity_ activity) {
        activity.findViewById(R.id.btn_backup).performClick();
        idle();
        // The backup is expected to have started exactly one activity: a chooser wrapping the SEND
        // intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The zip is shared as a content Uri whose authority is the package name plus ".provider",
        // not as a file path.
        assertEquals(ctx.getPackageName() + ".provider", uri.getAuthority());
        // the result of the chooser gives the success message
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        idle();
        assertEquals(ctx.getString(R.string.success_backup), ShadowToast.getTextOfLatestToast());
        // The zip is found by its ".zip" suffix in the cache directory, and exactly one must
        // exist, so a leftover zip would make this fail.
        File[] zips = ctx.getCacheDir().listFiles((dir, name) -> name.endsWith(".zip"));
        assertEquals(1, zips.length);
        return zips[0];
    }

    /** Taps Restore and answers the GET_CONTENT picker with the given Uri. */
    private void restoreFrom(BackupActivity_ activity, Uri uri) {
        activity.findViewById(R.id.btn_restore).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("application/zip", pick.getType());
        // Answers the picker with RESULT_OK and the chosen file as the intent data, the way a
        // document picker returns its choice.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    // ---- backup ----

    @Test
    public void backupOfEmptyStoreOnlySaysSo() {
        BackupActivity_ activity = Robolectric.buildActivity(BackupActivity_.class).setup().get();
        activity.findViewById(R.id.btn_backup).performClick();
        idle();
        // With no stored cards the backup stops at an info toast and never reaches the chooser.
        assertEquals(ctx.getString(R.string.info_backup_data_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backupWritesDataPrefsAndImagesAndSharesTheZip() throws Exception {
        store(card(1, "alpha"));
        write(new File(imageDir(), "icon_1.png"), "icon");
        // Width 70 is later expected in the "pref" entry under key "a".
        setPrefInt(R.string.pref_barcode_width, 70);
        addShareTarget();
        BackupActivity_ activity = Robolectric.buildActivity(BackupActivity_.class).setup().get();

        File zip = backUp(activity);

        List<String> names = new ArrayList<>();
        try (ZipFile zf = new ZipFile(zip)) {
            Collections.list(zf.entries()).forEach(e -> names.add(e.getName()));
            String pref = new String(zf.getInputStream(zf.getEntry("pref")).readAllBytes(), "UTF-8");
            // The preferences entry is JSON text, and the barcode width appears as "a":70.
            assertTrue(pref, pref.contains("\"a\":70"));
            String data = new String(zf.getInputStream(zf.getEntry("data")).readAllBytes(), "UTF-8");
            assertTrue(data, data.contains("alpha"));
        }
        // Entry order is fixed: "data" first, then "pref", then the files from the image
        // directory.
        assertEquals(Arrays.asList("data", "pref", "icon_1.png"), names);
    }

    // ---- restore ----

    @Test
    public void restoreBringsBackTheBackedUpStateAndLeavingPostsRefresh() throws Exception {
        store(card(1, "alpha"), card(2, "beta"));
        write(new File(imageDir(), "icon_1.png"), "icon");
        setPrefInt(R.string.pref_barcode_width, 70);
        addShareTarget();
        BackupActivity_ activity = Robolectric.buildActivity(BackupActivity_.class).setup().get();
        File zip = backUp(activity);

        // change the data after the backup
        store(card(3, "gamma"));
        // Deleting icon_1 and adding icon_3 lets the assertions below show that the restore brings
        // the image directory back to its backed-up contents.
        new File(imageDir(), "icon_1.png").delete();
        write(new File(imageDir(), "icon_3.png"), "new");
        setPrefInt(R.string.pref_barcode_width, 50);

        restoreFrom(activity, Uri.fromFile(zip));

        assertEquals(ctx.getString(R.string.success_restore), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("alpha", "beta"), storedNames());
        assertEquals(70, prefInt(R.string.pref_barcode_width, 0));
        assertTrue(new File(imageDir(), "icon_1.png").exists());
        assertFalse(new File(imageDir(), "icon_3.png").exists());
        // the renderer picked up the restored width
        SharedBarcodeRenderer renderer = SharedBarcodeRenderer.getInstance(ctx);
        // The renderer recomputes its width from the restored percentage using integer arithmetic,
        // for example 70 * 1000 / 100 = 700 when 1000 pixels are available.
        assertEquals(70 * renderer.availableWidth / 100, renderer.width);

        // A successful restore does not post REFRESH right away; the event is sent only when the
        // screen is left.
        assertFalse(events.contains(UpdateEvent.REFRESH));
        activity.onBackPressed();
        assertTrue(events.contains(UpdateEvent.REFRESH));
    }

    @Test
    public void restoreRefusesATextFileAndKeepsTheData() throws Exception {
        store(card(1, "alpha"));
        File text = new File(ctx.getCacheDir(), "notes.txt");
        write(text, "just some text");
        File fakeZip = new File(ctx.getCacheDir(), "notes.zip");
        write(fakeZip, "just some text");
        BackupActivity_ activity = Robolectric.buildActivity(BackupActivity_.class).setup().get();

        // refused by its name
        restoreFrom(activity, Uri.fromFile(text));
        assertEquals(ctx.getString(R.string.warn_recovery_file_invalid), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // named .zip but no backup inside: refused by the restorer, nothing is replaced
        restoreFrom(activity, Uri.fromFile(fakeZip));
        assertEquals(ctx.getString(R.string.warn_recovery_file_invalid), ShadowToast.getTextOfLatestToast());
        // a file that no longer exists
        restoreFrom(activity, Uri.fromFile(new File(ctx.getCacheDir(), "gone.zip")));
        // A missing file gets its own "not found" warning, different from the invalid-file one.
        assertEquals(ctx.getString(R.string.warn_recovery_file_notfound), ShadowToast.getTextOfLatestToast());

        // None of the three failed attempts touched the stored cards.
        assertEquals(Collections.singletonList("alpha"), storedNames());
        activity.onBackPressed();
        // After failed restores, leaving the screen posts no REFRESH.
        assertFalse(events.contains(UpdateEvent.REFRESH));
    }

    @Test
    public void legacyBarcodeWalletBackupAsksFirstAndRegeneratesBarcodes() throws Exception {
        store(card(1, "alpha"));
        File legacy = new File(ctx.getCacheDir(), "barcodewallet-backup.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(legacy))) {
            out.putNextEntry(new ZipEntry("data"));
            // One card with id 5 under key "a", with absolute paths for its barcode and card
            // image; the restore must turn these into names inside the image directory.
            out.write(("[{\"a\":5,\"b\":\"12345670\",\"c\":\"old\",\"d\":\"/old/dir/barcode_5.png\","
                    + "\"position\":0,\"barcodeFormat\":0,\"isGroup\":false,\"childIds\":[],"
                    + "\"cardImagePath\":\"/old/dir/card_5.jpg\"}]").getBytes("UTF-8"));
            // The preferences entry is read as preferences, not as cards.
            out.putNextEntry(new ZipEntry("pref"));
            // Key "f" with value 40 ends up as the brightness percentage, as asserted below.
            out.write("{\"f\":40}".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("card_5.jpg"));
            out.write("photo".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("barcode_5.png"));
            out.write("stale".getBytes("UTF-8"));
        }
        BackupActivity_ activity = Robolectric.buildActivity(BackupActivity_.class).setup().get();

        restoreFrom(activity, Uri.fromFile(legacy));
        // nothing happens before the user confirms
        assertEquals(Collections.singletonList("alpha"), storedNames());
        confirm();
        idle();

        assertEquals(ctx.getString(R.string.success_restore), ShadowToast.getTextOfLatestToast());
        CardItem restored = PreferenceCardStore.getInstance(ctx).findById(5);
        assertEquals(40, prefInt(R.string.pref_brightness_percent, 0));
        // The absolute barcode path becomes a bare file name relative to the image directory.
        assertEquals("barcode_5.png", restored.imagePath);
        // The card photo from the zip is saved under a new name, photo1_5.jpg, and the card points
        // to it.
        assertEquals("photo1_5.jpg", restored.cardPath);
        assertTrue(new File(imageDir(), "photo1_5.jpg").exists());
        File barcode = new File(imageDir(), "barcode_5.png");
        // The barcode image is rendered again rather than copied, so the file is longer than the
        // five bytes of "stale".
        assertTrue(barcode.length() > "stale".length());
    }

    // ---- settings ----

    private SettingsFragment settingsScreen(SettingsActivity_ activity) {
        SettingsFragment fragment = activity.settingsFragment;
        // A null fragment would fail here, before any preference lookup.
        assertNotNull(fragment);
        return fragment;
    }

    private static <T extends Preference> T pref(SettingsFragment fragment, int keyRes) {
        // Preferences are looked up by the string behind the key resource; the return type is
        // inferred from the caller's variable.
        return fragment.findPreference(fragment.getString(keyRes));
    }

    /** Changes a preference the way its widget does: ask the listener, then store. */
    private static void slide(SeekBarPreference p, int value) {
        // Mirrors the widget: if the change listener returns false, the value is not stored.
        if (p.callChangeListener(value)) p.setValue(value);
        idle();
    }

    @Test
    public void switchesAreStoredWhereTheAppReadsThemAndLeavingPostsUiChanged() {
        SettingsActivity_ activity = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        idle();
        SettingsFragment fragment = settingsScreen(activity);
        // uiChanged starts false on a fresh screen; only some preferences set it.
        assertFalse(fragment.uiChanged);

        pref(fragment, R.string.pref_simple_mainlist).performClick();
        assertTrue(prefs().getBoolean(ctx.getString(R.string.pref_simple_mainlist), false));
        // Clicking the switch both stores the boolean in MyPrefs and marks the list layout as
        // changed.
        assertTrue(fragment.uiChanged);

        activity.onBackPressed();
        // UI_CHANGED is posted when leaving, and only because uiChanged was set.
        assertTrue(events.contains(UpdateEvent.UI_CHANGED));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWithoutAChangePostsNothing() {
        SettingsActivity_ activity = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        idle();
        // settings read at use time have no listener
        pref(settingsScreen(activity), R.string.pref_bright_mainlist).performClick();
        assertTrue(prefs().getBoolean(ctx.getString(R.string.pref_bright_mainlist), false));
        activity.onBackPressed();
        assertFalse(events.contains(UpdateEvent.UI_CHANGED));
    }

    @Test
    public void barcodeWidthAndHeightResizeTheSample() {
        SettingsActivity_ activity = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        idle();
        SettingsFragment fragment = settingsScreen(activity);
        SampleBarcodePreference sample = fragment.barcodeSizePreference;
        assertNotNull(sample.barcodeView);
        int available = SharedBarcodeRenderer.getInstance(ctx).availableWidth;
        assertTrue(available > 0);

        slide(pref(fragment, R.string.pref_barcode_width), 50);
        // The sample barcode takes the slider percentage of the renderer's available width, for
        // example 50 * 1080 / 100 = 540.
        assertEquals(50 * available / 100, sample.barcodeView.getLayoutParams().width);
        assertEquals(50, prefInt(R.string.pref_barcode_width, 0));
        assertTrue(fragment.uiChanged);

        slide(pref(fragment, R.string.pref_barcode_height), 30);
        assertEquals(30 * available / 100, sample.barcodeView.getLayoutParams().height);
        assertEquals(30, prefInt(R.string.pref_barcode_height, 0));
        // QR codes stay square: height + 20 %, at most the available width
        BarcodeImageSize qr = BarcodeImageSize.getInstance(ctx);
        // A height of 30 plus 20 gives 50 percent, which is capped at the available width; for
        // example, 500 when the available width is 1000.
        assertEquals(Math.min(50 * qr.availableWidth / 100, qr.availableWidth), qr.height);
        assertEquals(qr.height, qr.width);
    }

    @Test
    public void defaultColoursAndWidgetOpacity() throws Exception {
        CardWidgetMapping m1 = new CardWidgetMapping();
        m1.appWidgetId = 11;
        m1.cardId = 1;
        CardWidgetMapping m2 = new CardWidgetMapping();
        m2.appWidgetId = 12;
        m2.cardId = 2;
        // Two widget mappings, ids 11 and 12; the opacity change must refresh both.
        WidgetUpdater.getInstance(ctx).mappingStore.saveMappings(Arrays.asList(m1, m2));
        SettingsActivity_ activity = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        idle();
        SettingsFragment fragment = settingsScreen(activity);

        ListPreference cardColor = pref(fragment, R.string.pref_default_card_color);
        // ListPreference values are strings, so the colour int is passed in its string form.
        String red = String.valueOf(ColorEditor.COLORS[1]);
        if (cardColor.callChangeListener(red)) cardColor.setValue(red);
        assertTrue(fragment.uiChanged);
        // With card colour 0, the resolver now falls back to the new default colour.
        assertEquals(ColorEditor.COLORS[1], CardColorHelper.getInstance(ctx).resolveBackgroundColor(0, false));

        slide(pref(fragment, R.string.pref_cardwidget_opaque_percent), 60);
        // The opacity change sends an APPWIDGET_UPDATE broadcast, and it must be the first
        // broadcast of this test.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertArrayEquals(new int[] {11, 12}, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        assertEquals(60, prefInt(R.string.pref_cardwidget_opaque_percent, 0));
    }

    // ---- version, update check, rate, share, feedback ----

    private void addHandler(String action, String scheme) {
        // The component name includes the scheme, so the market and mailto handlers are separate
        // activities.
        ComponentName target = new ComponentName("org.example.store", "org.example.store.Handler" + scheme);
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(action);
        filter.addDataScheme(scheme);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(target, filter);
    }

    @Test
    public void versionSummaryAndUpdateCheck() {
        addHandler(Intent.ACTION_VIEW, "market");
        SettingsActivity_ activity = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        idle();
        Preference version = pref(settingsScreen(activity), R.string.eco_pref_key_app_version);
        // The summary is built from the test build's version name.
        assertEquals("v 1.0", version.getSummary().toString());

        // no update: nothing to ask
        version.performClick();
        idle();
        // Without an available update, clicking the version row shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        p.AppUpdateManager.setUpdateAvailable(true);
        try {
            // An answer that arrives after the screen is closed asks nothing.
            ActivityController<SettingsActivity_> closed = Robolectric.buildActivity(SettingsActivity_.class).setup();
            idle();
            pref(settingsScreen(closed.get()), R.string.eco_pref_key_app_version).performClick();
            // The screen is destroyed before the looper runs, so the update answer arrives only
            // after the screen is gone.
            closed.pause().stop().destroy();
            idle();
            assertNull(ShadowDialog.getLatestDialog());

            version.performClick();
            idle();
        } finally {
            // The flag is reset in finally so it cannot carry over into other tests.
            p.AppUpdateManager.setUpdateAvailable(false);
        }
        // The dialog comes from the screen that stayed open, after the second click.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ctx.getString(StringIds.eco_confirm_app_update),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        confirm();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Confirming the update opens the store page for this package through the market scheme.
        assertEquals("market://details?id=" + ctx.getPackageName(), store.getDataString());
    }

    @Test
    public void rateShareAndFeedback() {
        addHandler(Intent.ACTION_VIEW, "market");
        addHandler(Intent.ACTION_SENDTO, "mailto");
        SettingsActivity_ activity = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        idle();
        SettingsFragment fragment = settingsScreen(activity);

        pref(fragment, R.string.eco_pref_key_go_google_play).performClick();
        // Rating opens the market details page for this package.
        assertEquals("market://details?id=" + ctx.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        pref(fragment, R.string.eco_pref_key_share_app).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Sharing goes through a chooser with a plain-text web link to the store page.
        assertEquals("https://play.google.com/store/apps/details?id=" + ctx.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        pref(fragment, R.string.eco_pref_key_go_send_mail).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The mail subject carries the version name and the SDK level the test runs on.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(" v1.0 (SDK35)] "));
    }

    // ---- licence notice ----

    @Test
    public void licenceNoticeShowsTheLicenceText() throws Exception {
        SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        idle();
        pref(settingsScreen(settings), R.string.eco_pref_key_go_license_notice).performClick();
        Intent start = shadowOf(settings).getNextStartedActivity();
        // The licence screen is started by explicit class name from the settings row.
        assertEquals(LicenseNoticeActivity.class.getName(), start.getComponent().getClassName());

        LicenseNoticeActivity activity = Robolectric.buildActivity(LicenseNoticeActivity.class, start).setup().get();
        TextView text = activity.findViewById(ViewIds.eco_txt_license_notice);
        // the text is read on a background thread and posted back
        for (int i = 0; i < 100 && text.getText().length() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        String first;
        try (java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(
                ctx.getResources().openRawResource(LicenseIds.eco_opensource_licenses), "UTF-8"))) {
            // Only the first line of the raw licence resource is read for comparison.
            first = r.readLine();
        }
        // The screen text begins with that line followed by a newline, so lines are joined with
        // "\n".
        assertTrue(text.getText().toString().startsWith(first + "\n"));
    }

    // ---- about page ----

    @Test
    public void aboutPageLoadsTheManualAndBackWalksItsHistory() {
        AboutActivity_ activity = Robolectric.buildActivity(AboutActivity_.class).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        // The about page loads the bundled HTML asset.
        assertEquals("file:///android_asset/about.html", web.getLastLoadedUrl());
        // The WebView sits as the first child of the container layout.
        assertEquals(activity.webView, ((FrameLayout) activity.findViewById(R.id.webview_container)).getChildAt(0));

        web.pushEntryToHistory("file:///android_asset/about.html");
        // With two history entries, the first back press goes back inside the page instead of
        // closing the screen.
        web.pushEntryToHistory("file:///android_asset/about.html#backup");
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Once there is nothing left to go back to, back finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
