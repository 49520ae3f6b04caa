/*
 * Robolectric tests of the shared plumbing under the screens: ad views, the camera permission
 * flow, the progress indicator, ErrorReporter, RxJava's undeliverable-error handling, and a
 * background card load tied to its screen's lifecycle. setUp resets TestApp, fixes the default
 * locale to US, and stores card 1 plus group 2 that holds it, so screens opened with CARD_ID 1 or
 * GROUP_ID 2 have data to show. tearDown clears the ad load error and restores the locale.
 * waitUntil polls the main looper for results that come from background threads.
 */
package com.gmail.ecogeo.mymembershipcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;
import com.gmail.ecogeo.mymembershipcard.free.R;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.card2.CardItem;
import app.card2.PreferenceCardStore;
import app.common.ErrorReporter;
import app.common.SingletonEventPoster;
import b.z.i0;
import d.b.a.b.brightness.UpdateEvent;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import io.reactivex.rxjava3.core.Single;

/** Ads through the stand-ins; permissions, progress and errors; and the Rx/AA plumbing under the screens. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {

    private final Application ctx = RuntimeEnvironment.getApplication();
    /**
     * Saved so tearDown can put back the default locale this test class changes.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // The default locale is set for the whole test and restored in tearDown.
        Locale.setDefault(Locale.US);
        CardItem card = TestApp.card(1, "Coffee");
        CardItem group = TestApp.card(2, "Shops");
        group.isGroup = true;
        // Group 2 lists card 1 as its only child; the detail and pager screens open with this
        // group.
        group.childIds = new long[] {1};
        PreferenceCardStore.getInstance(ctx).writeAll(new ArrayList<>(Arrays.asList(card, group)));
    }

    @After
    public void tearDown() {
        AdView.setLoadError(null);
        Locale.setDefault(locale);
    }

    private static void waitUntil(BooleanSupplier done) {
        // Up to 300 rounds of idling plus 10 ms sleeps, about three seconds, before the final
        // assertion reports a timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue("condition not met in time", done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> screen, String key, long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Only screens that need an id get the extra; for the others key is null and id is
        // ignored.
        if (key != null) intent.putExtra(key, id);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The ad views (banner or native) on the screen that show their placeholder. */
    private static List<AdView> shownAds(View view, List<AdView> found) {
        // Counts an AdView only when it is shown and already has a child view, that is, when
        // something is displayed inside it; nested groups are searched recursively.
        if (view instanceof AdView && view.isShown() && ((AdView) view).getChildCount() > 0) found.add((AdView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownAds(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    // ---- ads ----

    @Test
    public void everyAdScreenOpensWithThePlaceholderShown() {
        Object[][] screens = {
                {MainCardListActivity_.class, null}, {CardDetailActivity_.class, "CARD_ID"},
                {CardDetailPagerActivity_.class, "GROUP_ID"}, {GroupDetailActivity_.class, "GROUP_ID"},
                {SettingsActivity_.class, null}, {AboutActivity_.class, null}, {BackupActivity_.class, null},
                {AddCardActivity_.class, null}, {AddGroupActivity_.class, null},
                {CardSortActivity_.class, null}, {CardVisibiltyActivity_.class, null}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) s[0];
            // CARD_ID screens get card 1 and GROUP_ID screens get group 2; screens without a key
            // ignore this value.
            long id = "CARD_ID".equals(s[1]) ? 1 : 2;
            Activity activity = open(screen, (String) s[1], id);
            waitUntil(() -> !shownAds(activity.getWindow().getDecorView(), new ArrayList<>()).isEmpty());
            // After waiting for at least one, each screen must show exactly one ad, and the
            // failure message names the screen.
            assertEquals(screen.getSimpleName(), 1, shownAds(activity.getWindow().getDecorView(), new ArrayList<>()).size());
        }
    }

    @Test
    public void failedAdLoadTakesTheListenersFailedPath() {
        // Set before any screen opens, so every ad load in this test fails with "no fill".
        AdView.setLoadError(new LoadAdError("no fill"));
        ShadowLog.clear();
        BackupActivity_ backup = open(BackupActivity_.class, null, 0);
        NativeAdTemplateView nativeAd = backup.findViewById(R.id.eco_native_ad_small);
        // On a failed load the small native ad is hidden entirely.
        assertEquals(View.GONE, nativeAd.getVisibility());
        AboutActivity_ about = open(AboutActivity_.class, null, 0);
        assertTrue(shownAds(about.getWindow().getDecorView(), new ArrayList<>()).isEmpty());
        // The failure path writes the error message to the APPLOG tag.
        assertTrue(ShadowLog.getLogsForTag("APPLOG").stream().anyMatch(l -> l.msg.endsWith("no fill")));
    }

    // ---- permissions ----

    @Test
    public void grantedCameraPermissionOpensTheScanner() {
        shadowOf(ctx).grantPermissions("android.permission.CAMERA");
        AddCardActivity_ activity = open(AddCardActivity_.class, null, 0);
        activity.findViewById(R.id.btn_scanner).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // With the permission already granted, the button goes straight to the scanner intent.
        assertEquals("com.google.zxing.client.android.SCAN", next.getAction());
    }

    @Test
    public void deniedCameraPermissionShowsTheDenialToast() {
        shadowOf(ctx).denyPermissions("android.permission.CAMERA");
        AddCardActivity_ activity = open(AddCardActivity_.class, null, 0);
        activity.findViewById(R.id.btn_scanner).performClick();
        ShadowLooper.idleMainLooper();
        // With the permission denied, the request is started from the application as a
        // DexterActivity.
        Intent request = shadowOf(ctx).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        // Feeds a denial result into the permission activity the way the system would.
        dexter.onRequestPermissionsResult(42, new String[] {"android.permission.CAMERA"},
                new int[] {PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals(ctx.getString(R.string.warn_permission_denied), ShadowToast.getTextOfLatestToast());
        // Drains every remaining started intent and checks that none of them is the scanner.
        for (Intent next; (next = shadowOf(ctx).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), "com.google.zxing.client.android.SCAN".equals(next.getAction()));
        }
    }

    // ---- progress ----

    @Test
    public void progressBarShowsWhileTheBackupRunsAndHidesAfter() {
        BackupActivity_ activity = open(BackupActivity_.class, null, 0);
        activity.findViewById(R.id.btn_backup).performClick();
        View bar = activity.findViewById(app.base.R.id.eco_progress_indicator);
        // The indicator is visible right after the click, before the looper has run; the cards
        // stored in setUp make the backup do real work.
        assertEquals(View.VISIBLE, bar.getVisibility());
        // It must be hidden again once the background backup finishes.
        waitUntil(() -> bar.getVisibility() == View.GONE);
    }

    // ---- errors ----

    @Test
    public void errorReportWithCrashReportingLogsTheException() {
        ErrorReporter reporter = new ErrorReporter(ctx, R.string.eco_fail_loading);
        reporter.lastError = new IllegalStateException("broken card");
        reporter.reportToCrashlytics = true;
        ShadowLog.clear();
        reporter.show();
        // With crash reporting on, the same exception instance is logged under some tag other than
        // APPLOG.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> !"APPLOG".equals(l.tag) && l.throwable == reporter.lastError));
        // Whatever the reporting setting, the user sees the message from the resource the reporter
        // was built with.
        assertEquals(ctx.getString(R.string.eco_fail_loading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void undeliverableRxErrorsReachTheAppsHandler() {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        List<Throwable> uncaught = new ArrayList<>();
        // Captures uncaught exceptions on this thread; the previous handler is restored in
        // finally.
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            IOException io = new IOException("disk gone");
            RuntimeException bug = new RuntimeException("bug");
            ShadowLog.clear();
            // onError after onSuccess cannot be delivered; an IOException is only logged to APPLOG
            // and does not reach the thread handler.
            Single.create(emitter -> { emitter.onSuccess(1); emitter.onError(io); }).subscribe();
            assertTrue(uncaught.isEmpty());
            assertTrue(ShadowLog.getLogsForTag("APPLOG").stream().anyMatch(l -> l.throwable == io));
            // A RuntimeException in the same situation reaches the uncaught handler, wrapped so
            // that getCause() is the original exception.
            Single.create(emitter -> { emitter.onSuccess(1); emitter.onError(bug); }).subscribe();
            assertEquals(1, uncaught.size());
            assertSame(bug, uncaught.get(0).getCause());
        } finally {
            thread.setUncaughtExceptionHandler(previous);
        }
    }

    // ---- Rx / AA plumbing the screens rest on ----

    @Test
    public void cardListLoadDeliversOnTheMainThreadAndEndsWithItsScreen() throws Throwable {
        ActivityController<MainCardListActivity_> controller =
                Robolectric.buildActivity(MainCardListActivity_.class).setup();
        MainCardListActivity_ activity = controller.get();
        AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        // The load goes through the same inBackground composition and autoDisposable binding the
        // screens use, and the subscriber records the thread that delivered the result.
        Single.fromCallable(() -> PreferenceCardStore.getInstance(ctx).loadCards(true, true))
                .compose(i0::inBackground).to(i0.autoDisposable(activity))
                .subscribe(cards -> deliveredOn.set(Thread.currentThread()), e -> { });
        waitUntil(() -> deliveredOn.get() != null);
        // Results are delivered on the main looper's thread, not on the worker thread.
        assertSame(Looper.getMainLooper().getThread(), deliveredOn.get());
        // The list shows two entries: the card and the group stored in setUp.
        waitUntil(() -> activity.cardList.cardAdapter.getCount() == 2);

        SingletonEventPoster bus = SingletonEventPoster.getInstance(ctx);
        // Posting START_ADD_CARD while the screen is alive opens the add-card screen.
        bus.post(UpdateEvent.START_ADD_CARD);
        ShadowLooper.idleMainLooper();
        assertEquals(AddCardActivity_.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        // Destroying the screen removes its bus subscriptions, so no observers are left.
        assertFalse(bus.bus.hasObservers());
        bus.post(UpdateEvent.START_ADD_CARD);
        ShadowLooper.idleMainLooper();
        // A second post after destroy starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
