/*
 * Drives the card add and edit screen under Robolectric the way a user would, then checks both the
 * screen and what reached the card store and the private images directory. start() builds a screen
 * and keeps it in the activity field, and the view, text, type, pickFormat, generate and save
 * helpers all act on that latest screen. Dialogs, gallery picks, crops and the Dexter permission
 * screen are answered by hand through shadows, in the order the screen opens them. stored() and
 * storedCount() re-read the store after a save, and waitUntil() covers work that finishes only
 * after several main-looper turns.
 */
package com.gmail.ecogeo.mymembershipcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gmail.ecogeo.mymembershipcard.free.R;
import com.gmail.ecogeo.mymembershipcard.view.CardTemplateDialog_;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.Intents;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.card.CardSearchAdapter;
import app.card2.CardItem;
import app.card2.MembershipBrand;
import app.card2.PreferenceCardStore;
import app.common.SingletonEventPoster;
import b.z.i0;
import d.b.a.b.brightness.UpdateEvent;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Add and edit a card, templates, barcode, scan and decode, icon, photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardEditJobsTest {

    /**
     * The Robolectric application; every intent, string, directory and store lookup in these tests
     * goes through it.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before setUp or a test changes the default, so
     * tearDown can put it back.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Replaced by each start(); every view helper reads it, so after a second start() they address
     * only the new screen.
     */
    private AddCardActivity_ activity;
    /**
     * Collects every object posted on the singleton bus from setUp on; the first test looks for
     * UpdateEvent.REFRESH here after a save.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Fixes the default locale so format names and messages compare the same on any machine;
        // the icon test switches it again for itself.
        Locale.setDefault(Locale.US);
        // Subscribes before any screen starts, so posts made while a screen is created are caught
        // too.
        SingletonEventPoster.getInstance(ctx).bus.subscribe(events::add);
    }

    @After
    public void tearDown() {
        // Clears any RxJava hooks a test installed so they cannot reach the next test.
        RxJavaPlugins.reset();
        Locale.setDefault(locale);
    }

    // ---- helpers ----

    private AddCardActivity_ start(Intent intent) {
        // Moves the shadow clock two seconds forward before each screen is built, so every screen
        // starts at a later clock time than the previous one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // setup() takes the screen through create, start and resume, so its views exist and are
        // filled before the helpers read them.
        activity = Robolectric.buildActivity(AddCardActivity_.class, intent).setup().get();
        // Runs work the screen posted to the main looper while starting, such as filling fields
        // from a stored card.
        idle();
        return activity;
    }

    private AddCardActivity_ startAdd() {
        return start(new Intent(ctx, AddCardActivity_.class));
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls at most 200 times, each time draining the main looper and sleeping 10 ms, so
     * background work gets about two seconds before the final assertion fails.
     */
    private static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue("condition not met in time", done.getAsBoolean());
    }

    /**
     * The generic return lets a caller assign straight to ImageView or TextView; a wrong view type
     * fails with a ClassCastException at that assignment.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Sets the text directly, without key events, so only listeners that react to text changes see
     * it.
     */
    private void type(int id, String value) {
        ((TextView) view(id)).setText(value);
    }

    /** Picks a format in the format dialog, as the user taps it. */
    private void pickFormat(BarcodeFormat format) {
        // Opens the format choice dialog; choose() then taps the row whose position matches the
        // format's index in BarcodeFormats, which assumes the dialog lists formats in that order.
        view(R.id.btn_barcode_format).performClick();
        choose(app.barcode.BarcodeFormats.indexOf(format));
    }

    /** Taps the item at position in the latest (AppCompat) choice dialog. */
    private static void choose(int position) {
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Passes the row view when the list has laid it out, else null; the position also serves
        // as the item id.
        list.performItemClick(list.getChildCount() > position ? list.getChildAt(position) : null, position, position);
        idle();
    }

    private static void confirm() {
        // Drains the looper first so a dialog opened by the previous tap exists before it is
        // fetched.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void generate(String content) {
        // Types the content first and then taps generate, so the code is built from exactly this
        // text.
        type(R.id.edit_card_content, content);
        view(R.id.btn_barcode_generation).performClick();
        idle();
    }

    /** Taps Save in the toolbar menu, as the user does. */
    private void save() {
        // Moves the clock a second forward before Save, so the tap comes later than the screen's
        // start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Runs the menu item's action as a tap would, without opening the overflow menu.
        activity.toolbar.getMenu().performIdentifierAction(R.id.menu_save, 0);
        idle();
    }

    private CardItem stored(long id) throws Exception {
        // Drops the shared instance before asking again, so the lookup goes through a newly
        // obtained store instead of the one the screen held.
        PreferenceCardStore.instance = null;
        return PreferenceCardStore.getInstance(ctx).findById(id);
    }

    private int storedCount() throws Exception {
        PreferenceCardStore.instance = null;
        return PreferenceCardStore.getInstance(ctx).readAll().size();
    }

    private File image(String name) {
        // Saved images live in the app-private "images" directory under the names a card stores,
        // such as the id itself or "icon_" plus the id.
        return new File(ctx.getDir("images", Context.MODE_PRIVATE), name);
    }

    private static void writePng(File file, Bitmap bitmap) throws Exception {
        // Creates the parent directory first; the images directory and the cache and files
        // directories are all written to here.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and a stored pixel reads back
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Bitmap square(int color) {
        // One solid 40 by 40 colour, so any pixel, the middle one that assertSamePixel reads
        // included, equals that colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Answers the request the screen started last with an image the user picked in the gallery. */
    private void answerGallery(File picked) {
        // Takes the next intent the screen started and requires a gallery pick, so a wrong order
        // of requests fails here.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries only the file Uri of the picked image as its data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
    }

    /** Answers the crop the screen started with a cropped image written to the crop's file. */
    private void answerCrop(String tempName, int color) throws Exception {
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The output Uri is in ClipData too, so the grant flags reach it; the file takes the crop's shape.
        assertEquals(crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT), crop.getClipData().getItemAt(0).getUri());
        // Compares aspectX/aspectY with outputX/outputY by cross-multiplying, which avoids integer
        // division; for example aspect 3:2 with output 600 by 400 gives 3*400 = 1200 and 2*600 =
        // 1200.
        assertEquals(crop.getIntExtra("aspectX", 0) * crop.getIntExtra("outputY", 0),
                crop.getIntExtra("aspectY", 0) * crop.getIntExtra("outputX", 0));
        // Writes the cropped image into the cache under tempName, where the screen looks for the
        // crop; its colour lets a later pixel check tell which image was saved.
        writePng(new File(ctx.getCacheDir(), tempName), square(color));
        // The crop result carries no data; the screen reads the written file instead.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** Runs the permission screen Dexter opens; the permission was granted beforehand. */
    private void grantAndRunDexter() {
        // Dexter shows its own activity to ask for the permission; building it here runs the
        // check, and since the permission was granted first, the screen is told it was granted.
        idle();
        Robolectric.buildActivity(DexterActivity.class).setup();
        idle();
    }

    private File pickedFile(int color) throws Exception {
        // The same file name is overwritten on each call, so only the latest picked colour is on
        // disk.
        File file = new File(ctx.getFilesDir(), "picked.png");
        writePng(file, square(color));
        return file;
    }

    // ---- add / edit ----

    @Test
    public void addTwoCardsThenEditOne() throws Exception {
        // The title shows the add mode because the intent carries no CARD_ID.
        startAdd();
        assertEquals(ctx.getString(R.string.title_card_add), activity.getSupportActionBar().getTitle());
        type(R.id.edit_card_name, "Coffee");
        type(R.id.edit_card_memo, "front desk");
        // The content holds a space; the stored name comes back without it while the number line
        // keeps the grouping.
        generate("1234 5678");
        save();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // A newly added card opens its detail screen with ADD_CONTINUE set and its new id in
        // CARD_ID.
        assertTrue(detail.getBooleanExtra("ADD_CONTINUE", false));
        long firstId = detail.getLongExtra("CARD_ID", -1);
        assertTrue(activity.isFinishing());
        assertTrue(events.contains(UpdateEvent.REFRESH));
        CardItem first = stored(firstId);
        assertEquals("Coffee", first.sortName);
        assertEquals("12345678", first.name);
        assertEquals("front desk", first.memo);
        // No format was picked, so the stored index 0 goes with the default CODE_128, which the
        // edit screen later shows.
        assertEquals(0, first.barcodeFormat);
        // The barcode image is named by the card id alone, and the file must not be empty.
        assertEquals("" + firstId, first.imagePath);
        assertTrue(image(first.imagePath).length() > 0);

        startAdd();
        type(R.id.edit_card_name, "Library");
        // A QR code keeps the inner space of its content, unlike the CODE_128 content above.
        pickFormat(BarcodeFormat.QR_CODE);
        generate("https://example.org/member 42");
        save();
        long secondId = shadowOf(activity).getNextStartedActivity().getLongExtra("CARD_ID", -1);
        CardItem second = stored(secondId);
        assertEquals("https://example.org/member 42", second.name);
        assertTrue(second.isQrCode());
        // Two adds give two stored cards.
        assertEquals(2, storedCount());

        // A CARD_ID extra opens the same screen in edit mode, filled from the stored card.
        Intent edit = new Intent(ctx, AddCardActivity_.class).putExtra("CARD_ID", firstId);
        start(edit);
        assertEquals(ctx.getString(R.string.title_card_edit), activity.getSupportActionBar().getTitle());
        assertEquals("Coffee", text(R.id.edit_card_name));
        assertEquals("front desk", text(R.id.edit_card_memo));
        assertEquals("12345678", text(R.id.edit_card_content));
        // The number line groups the digits in fours, as it did when the barcode was generated.
        assertEquals("1234 5678", text(R.id.txt_barcode_number));
        assertEquals("CODE_128", text(R.id.btn_barcode_format));
        type(R.id.edit_card_name, "Coffee Bean");
        save();
        assertTrue(activity.isFinishing());
        // Saving an edit only finishes the screen; no detail screen is started.
        assertNull("an edited card opens no detail", shadowOf(activity).getNextStartedActivity());
        assertEquals("Coffee Bean", stored(firstId).sortName);
        assertEquals("12345678", stored(firstId).name);
        // The edit replaced the first card rather than adding a third.
        assertEquals(2, storedCount());
    }

    @Test
    public void saveIsRefusedWithItsMessageAndNothingStored() throws Exception {
        startAdd();
        // Each save below fails on one check while the earlier checks pass: an empty name first,
        // then no generated barcode, then content edited after generation, then a format changed
        // after generation.
        generate("777");
        save();
        assertEquals(ctx.getString(R.string.warn_card_name_empty), ShadowToast.getTextOfLatestToast());

        startAdd();
        type(R.id.edit_card_name, "Gym");
        save();
        assertEquals(ctx.getString(R.string.warn_barcode_image_empty), ShadowToast.getTextOfLatestToast());

        generate("777");
        type(R.id.edit_card_content, "778");
        save();
        assertEquals(ctx.getString(R.string.warn_card_content_changed), ShadowToast.getTextOfLatestToast());

        type(R.id.edit_card_content, "777");
        pickFormat(BarcodeFormat.EAN_8);
        save();
        // The message names the format the barcode was generated with and the one now picked.
        assertEquals(ctx.getString(R.string.warn_barcode_format_changed, "CODE_128", "EAN_8"),
                ShadowToast.getTextOfLatestToast());

        assertFalse(activity.isFinishing());
        // None of the refused saves wrote a card and the screen is still open.
        assertEquals(0, storedCount());
    }

    // ---- templates ----

    @Test
    public void templateListSearchesAndStartsTheAddScreenFromTheBrand() throws Exception {
        CardTemplateListActivity_ list = Robolectric.buildActivity(CardTemplateListActivity_.class).setup().get();
        idle();
        ListView listView = list.findViewById(android.R.id.list);
        CardSearchAdapter adapter = (CardSearchAdapter) listView.getAdapter();
        // Unfiltered, the list shows every brand with GENERAL first.
        assertEquals(MembershipBrand.values().length, adapter.getCount());
        assertEquals(MembershipBrand.GENERAL, adapter.getItem(0));

        list.searchView.setIconified(false);
        list.searchView.setQuery("cj one", false);
        // Filtering runs over several looper turns, hence the wait; GENERAL stays first beside the
        // matching brand.
        waitUntil(() -> adapter.getCount() == 2);
        assertEquals(MembershipBrand.GENERAL, adapter.getItem(0));
        assertEquals(MembershipBrand.CJ_ONE, adapter.getItem(1));
        // With the search open, back closes the search and restores the full list instead of
        // finishing the screen.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        waitUntil(() -> adapter.getCount() == MembershipBrand.values().length);

        // The GENERAL row starts the add screen with no template extra.
        listView.performItemClick(null, 0, 0);
        assertFalse(shadowOf(list).getNextStartedActivity().hasExtra("CARD_TEMPLATE"));
        // In the unfiltered list the row position equals the brand's ordinal.
        int cjOne = MembershipBrand.CJ_ONE.ordinal();
        listView.performItemClick(null, cjOne, cjOne);
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddCardActivity_.class.getName(), add.getComponent().getClassName());
        assertEquals("CJ_ONE", add.getStringExtra("CARD_TEMPLATE"));

        start(add);
        // The template fills the name and barcode format.
        assertEquals("CJ ONE", text(R.id.edit_card_name));
        assertEquals("CODE_128", text(R.id.btn_barcode_format));
        generate("9300123");
        save();
        long id = shadowOf(activity).getNextStartedActivity().getLongExtra("CARD_ID", -1);
        CardItem card = stored(id);
        assertEquals("CJ ONE", card.sortName);
        // The brand icon is saved as the card's icon under "icon_" plus the id.
        assertEquals("icon_" + id, card.iconPath);
        assertTrue(image(card.iconPath).length() > 0);
    }

    // ---- barcode format and generation ----

    @Test
    public void formatSetsInputAndGenerateShowsPreviewOrItsFailure() {
        startAdd();
        assertEquals("CODE_128", text(R.id.btn_barcode_format));
        // CODE_128 accepts any text; EAN_13 below switches the field to numbers.
        assertEquals(InputType.TYPE_CLASS_TEXT, inputType());
        // The manual generation button reveals the section with the content field.
        view(R.id.btn_manual_generation).performClick();
        assertEquals(View.VISIBLE, view(R.id.layout_manual_generation).getVisibility());

        pickFormat(BarcodeFormat.EAN_13);
        assertEquals("EAN_13", text(R.id.btn_barcode_format));
        assertEquals(InputType.TYPE_CLASS_NUMBER, inputType());
        // The typed space is dropped: the code holds 13 digits, and the number line regroups them
        // in fours as 5901 2341 2345 7.
        generate("590123412345 7");
        assertEquals(View.VISIBLE, view(R.id.layout_barcode_preview).getVisibility());
        assertNotNull(((ImageView) view(R.id.img_barcode)).getDrawable());
        assertEquals("5901 2341 2345 7", text(R.id.txt_barcode_number));
        assertEquals("5901234123457", activity.barcodeSection.generatedCode.text);

        pickFormat(BarcodeFormat.QR_CODE);
        // QR content may span lines, so the field allows multi-line text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, inputType());
        // Outer spaces are trimmed and the inner one kept, and QR codes show no number line.
        generate("  two words  ");
        assertEquals("two words", activity.barcodeSection.generatedCode.text);
        assertEquals(View.GONE, view(R.id.txt_barcode_number).getVisibility());

        pickFormat(BarcodeFormat.EAN_8);
        // Letters cannot form an EAN_8 code: a failure toast, no generated code and the preview
        // hidden but keeping its space.
        generate("12ab");
        assertEquals(ctx.getString(R.string.fail_barcode_generation), ShadowToast.getTextOfLatestToast());
        assertNull(activity.barcodeSection.generatedCode);
        assertEquals(View.INVISIBLE, view(R.id.layout_barcode_preview).getVisibility());

        // Content of spaces only is refused as empty before any generation.
        generate("   ");
        assertEquals(ctx.getString(R.string.warn_card_content_empty), ShadowToast.getTextOfLatestToast());
    }

    private int inputType() {
        return ((TextView) view(R.id.edit_card_content)).getInputType();
    }

    // ---- scan and decode ----

    @Test
    public void scanAsksCameraThenResultFillsTheBarcodeSection() {
        startAdd();
        // Granted before the tap so the Dexter screen reports the permission as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        view(R.id.btn_scanner).performClick();
        grantAndRunDexter();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intents.Scan.ACTION, scan.intent.getAction());
        // The scanner must be started for a result with this request code, which the result below
        // is sent back with.
        assertEquals(49374, scan.requestCode);

        Intent result = new Intent().putExtra(Intents.Scan.RESULT, "8801234567893")
                .putExtra(Intents.Scan.RESULT_FORMAT, "EAN_13");
        // Delivers the scan result straight to the screen, carrying the code and its format name.
        activity.onActivityResult(49374, Activity.RESULT_OK, result);
        idle();
        assertEquals(ctx.getString(R.string.success_barcode_scanning), ShadowToast.getTextOfLatestToast());
        assertEquals("EAN_13", text(R.id.btn_barcode_format));
        assertEquals("8801234567893", text(R.id.edit_card_content));
        // The scanned format and content fill the section as a generated code would.
        assertEquals("8801 2345 6789 3", text(R.id.txt_barcode_number));
        assertEquals(BarcodeFormat.EAN_13, activity.barcodeSection.generatedCode.format);
    }

    @Test
    public void pickedImageIsDecodedIntoTheBarcodeSectionOrRefused() throws Exception {
        startAdd();
        File qr = new File(ctx.getFilesDir(), "qr.png");
        // A QR image whose content has non-ASCII characters, written as a gallery file.
        writePng(qr, padded(i0.qrCodeBitmap("멤버십 0042")));
        view(R.id.btn_pick_barcode_image).performClick();
        answerGallery(qr);
        // The decode finishes only after further looper turns, so the test waits for the generated
        // code.
        waitUntil(() -> activity.barcodeSection.generatedCode != null);
        assertEquals(ctx.getString(R.string.success_barcode_image_decode), ShadowToast.getTextOfLatestToast());
        assertEquals("QR_CODE", text(R.id.btn_barcode_format));
        assertEquals("멤버십 0042", text(R.id.edit_card_content));

        File linear = new File(ctx.getFilesDir(), "code128.png");
        writePng(linear, padded(i0.barcodeBitmap("CARD-2024-0042", BarcodeFormat.CODE_128)));
        view(R.id.btn_pick_barcode_image).performClick();
        answerGallery(linear);
        // A linear CODE_128 image decodes too, and the format button follows the decoded format.
        waitUntil(() -> "CARD-2024-0042".equals(text(R.id.edit_card_content)));
        assertEquals("CODE_128", text(R.id.btn_barcode_format));

        view(R.id.btn_pick_barcode_image).performClick();
        // A single-colour image holds no code: a failure toast, the content cleared and the
        // preview hidden.
        answerGallery(pickedFile(0xFF3366CC));
        waitUntil(() -> activity.barcodeSection.generatedCode == null);
        assertEquals(ctx.getString(R.string.fail_barcode_image_decode), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.edit_card_content));
        assertEquals(View.INVISIBLE, view(R.id.layout_barcode_preview).getVisibility());
    }

    /** The rendered QR code on a white margin, as a photo of one would have. */
    private static Bitmap padded(Bitmap code) {
        // Adds 40 white pixels on each side, 80 to each dimension, so the code has a clear margin
        // around it.
        Bitmap bitmap = Bitmap.createBitmap(code.getWidth() + 80, code.getHeight() + 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        new android.graphics.Canvas(bitmap).drawBitmap(code, 40, 40, null);
        return bitmap;
    }

    // ---- icon ----

    @Test
    public void iconFromBuiltinBrandOrGalleryCropResetAndSaved() throws Exception {
        Locale.setDefault(Locale.KOREA);
        startAdd();
        type(R.id.edit_card_name, "Points");
        generate("4000");

        view(R.id.btn_edit_icon).performClick();
        // Row 0 of the icon menu opens the built-in brand dialog, found by its fragment tag.
        choose(0);
        CardTemplateDialog_ dialog = (CardTemplateDialog_) activity.getSupportFragmentManager()
                .findFragmentByTag("builtin_icon_dialog");
        // The dialog lists one brand fewer than the enum holds.
        assertEquals(MembershipBrand.values().length - 1, dialog.listView.getAdapter().getCount());
        dialog.listView.performItemClick(null, 0, 0);
        idle();
        // The chosen brand icon is written to a file whose path the icon section keeps.
        String builtin = activity.iconSection.iconFileName;
        assertTrue(new File(builtin).length() > 0);

        view(R.id.img_icon).performClick();
        // From the icon menu, row 2 followed by a confirmation resets the icon to none.
        choose(2);
        confirm();
        assertNull(activity.iconSection.iconFileName);

        view(R.id.btn_edit_icon).performClick();
        // Row 1 goes through a gallery pick and a crop, leaving the path of the cropped cache
        // file.
        choose(1);
        answerGallery(pickedFile(0xFF00AA00));
        answerCrop("cropped_icon", 0xFF00AA00);
        assertEquals(new File(ctx.getCacheDir(), "cropped_icon").getPath(), activity.iconSection.iconFileName);

        save();
        long id = shadowOf(activity).getNextStartedActivity().getLongExtra("CARD_ID", -1);
        // On save the cropped icon is copied under the card's own icon name.
        assertEquals("icon_" + id, stored(id).iconPath);
        assertTrue(image("icon_" + id).length() > 0);
    }

    // ---- photos ----

    @Test
    public void photosFromGalleryAndCameraAreCroppedSavedAndReset() throws Exception {
        // The CJ_ONE template supplies a brand icon, so the detail and list checks below find one.
        start(new Intent(ctx, AddCardActivity_.class).putExtra("CARD_TEMPLATE", "CJ_ONE")); // brand icon
        type(R.id.edit_card_name, "Club");
        generate("5000");

        // Photo 1 comes from the gallery through a crop.
        view(R.id.btn_edit_photo1).performClick();
        choose(1);
        answerGallery(pickedFile(0xFFAA0000));
        answerCrop("cropped_card_photo1", 0xFFAA0000);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Tapping the second photo opens the same menu; row 0 takes a camera photo, which needs
        // the camera permission through Dexter.
        view(R.id.img_card_photo2).performClick();
        choose(0);
        grantAndRunDexter();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes its photo where the picker asked it to.
        writePng(new File(android.preference.PreferenceManager.getDefaultSharedPreferences(ctx)
                .getString("pl.aprilapps.easyphotopicker.last_photo", "none")), square(0xFF0000AA));
        // The camera returns no data; the photo is read from that file.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        answerCrop("cropped_card_photo2", 0xFF0000AA);

        save();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        long id = detail.getLongExtra("CARD_ID", -1);
        CardItem card = stored(id);
        // Photos are saved as "photo1_" and "photo2_" plus the card id.
        assertEquals("photo1_" + id, card.cardPath);
        assertEquals("photo2_" + id, card.backPath);
        assertTrue(image(card.cardPath).length() > 0);
        assertTrue(image(card.backPath).length() > 0);
        savedImagesShowOnDetailAndListAsDoesAGroupIcon(detail, card);

        start(new Intent(ctx, AddCardActivity_.class).putExtra("CARD_ID", id));
        assertNotNull(((ImageView) view(R.id.img_card_photo1)).getDrawable());
        view(R.id.btn_edit_photo1).performClick();
        choose(2);
        confirm();
        // Row 2 with a confirmation clears photo 1 from the screen at once.
        assertNull(((ImageView) view(R.id.img_card_photo1)).getDrawable());
        save();
        // Saving after the reset clears the stored path and deletes the old file, while photo 2
        // stays.
        assertNull(stored(id).cardPath);
        assertFalse(image("photo1_" + id).exists());
        assertEquals("photo2_" + id, stored(id).backPath);

        // A first photo that fails to save does not keep the second from saving.
        start(new Intent(ctx, AddCardActivity_.class).putExtra("CARD_ID", id));
        view(R.id.btn_edit_photo1).performClick();
        choose(1);
        answerGallery(pickedFile(0xFFAA0000));
        answerCrop("cropped_card_photo1", 0xFFAA0000);
        view(R.id.img_card_photo2).performClick();
        choose(1);
        answerGallery(pickedFile(0xFF00AA00));
        answerCrop("cropped_card_photo2", 0xFF00AA00);
        // Deleting the cropped photo 1 file makes its save fail while photo 2's crop is still
        // present.
        assertTrue(new File(ctx.getCacheDir(), "cropped_card_photo1").delete());
        save();
        assertEquals(ctx.getString(R.string.fail_card_photo_save), ShadowToast.getTextOfLatestToast());
        // Photo 2 was still replaced with the new green image.
        assertSamePixel("photo2_" + id, square(0xFF00AA00));
    }

    /** A long CODE_128 and an EAN-13 barcode show whole inside the card on the detail screen and in the list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void generatedBarcodesFitInsideTheCardOnDetailAndList() throws Exception {
        // Each pair is a format name and content; a long CODE_128 and an EAN_13 each get their own
        // card.
        for (String[] c : new String[][] {{"CODE_128", "1234567890123456"}, {"EAN_13", "4006381333931"}}) {
            startAdd();
            type(R.id.edit_card_name, c[0]);
            pickFormat(BarcodeFormat.valueOf(c[0]));
            generate(c[1]);
            save();
            Activity screen = Robolectric.buildActivity(CardDetailActivity_.class,
                    shadowOf(activity).getNextStartedActivity()).setup().visible().get();
            idle();
            assertFitsInCard(screen.findViewById(R.id.img_barcode));
            // The placeholder icon, tinted with the text colour, keeps a transparent background.
            Bitmap icon = ((android.graphics.drawable.BitmapDrawable) ((ImageView) screen.findViewById(R.id.img_card_icon)).getDrawable()).getBitmap();
            // A transparent corner pixel means the tint did not fill the placeholder's background.
            assertEquals(0, android.graphics.Color.alpha(icon.getPixel(0, 0)));
        }
        MainCardListActivity_ main = Robolectric.buildActivity(MainCardListActivity_.class).setup().visible().get();
        // The list loads both cards after several looper turns, and the rows are laid out later
        // still, hence two waits.
        waitUntil(() -> main.cardList.cardAdapter.getCount() == 2);
        ListView list = main.findViewById(android.R.id.list);
        waitUntil(() -> list.getChildCount() == 2);
        for (int i = 0; i < 2; i++) assertFitsInCard(list.getChildAt(i).findViewById(R.id.img_barcode));
    }

    /** The barcode, white at both ends, lies within the card's padding, and the card within the screen. */
    private static void assertFitsInCard(ImageView barcode) {
        // The barcode's parent view stands for the card whose padding and screen position are
        // checked.
        View card = (View) barcode.getParent();
        assertTrue(barcode.getWidth() > 0);
        // The barcode's bounds must lie within the card's padding on both sides.
        assertTrue(barcode.getLeft() >= card.getPaddingLeft() && barcode.getRight() <= card.getWidth() - card.getPaddingRight());
        int[] at = new int[2];
        card.getLocationOnScreen(at);
        // The card's on-screen left edge and its width must fit within the display width.
        assertTrue(at[0] >= 0 && at[0] + card.getWidth() <= card.getResources().getDisplayMetrics().widthPixels);
        Bitmap bars = ((android.graphics.drawable.BitmapDrawable) barcode.getDrawable()).getBitmap();
        // White pixels at mid-height on both ends show that the code's margin survived the
        // scaling.
        assertEquals(android.graphics.Color.WHITE, bars.getPixel(0, bars.getHeight() / 2));
        assertEquals(android.graphics.Color.WHITE, bars.getPixel(bars.getWidth() - 1, bars.getHeight() / 2));
    }

    /** The card's barcode, icon and photos on its detail screen and list row; a group's icon too. */
    private void savedImagesShowOnDetailAndListAsDoesAGroupIcon(Intent detail, CardItem card) throws Exception {
        // The same detail intent the save started, now shown and laid out.
        Activity screen = Robolectric.buildActivity(CardDetailActivity_.class, detail).setup().visible().get();
        idle();
        assertShows(screen.findViewById(R.id.img_barcode), card.imagePath);
        assertShows(screen.findViewById(R.id.img_card_icon), card.iconPath);
        assertShows(screen.findViewById(R.id.img_card_photo1), card.cardPath);
        assertShows(screen.findViewById(R.id.img_card_photo2), card.backPath);

        // A group whose only child is the card, with the next id and its own green icon file.
        CardItem group = new CardItem();
        group.id = card.id + 1;
        group.sortName = "Shops";
        group.isGroup = true;
        group.childIds = new long[] {card.id};
        group.iconPath = "icon_" + group.id;
        writePng(image(group.iconPath), square(0xFF00AA00));
        List<CardItem> all = PreferenceCardStore.getInstance(ctx).readAll();
        all.add(group);
        // Writes the group back with the stored cards so the list and group screens can find it.
        PreferenceCardStore.getInstance(ctx).writeAll(all);

        MainCardListActivity_ main = Robolectric.buildActivity(MainCardListActivity_.class).setup().get();
        // The list holds two entries, the group at position 0 and the card at position 1.
        waitUntil(() -> main.cardList.cardAdapter.getCount() == 2);
        ListView list = main.findViewById(android.R.id.list);
        // getView builds a row directly, without waiting for the list to lay it out.
        View cardRow = main.cardList.cardAdapter.getView(1, null, list);
        assertShows(cardRow.findViewById(R.id.img_barcode), card.imagePath);
        assertShows(cardRow.findViewById(R.id.img_card_icon), card.iconPath);
        assertShows(main.cardList.cardAdapter.getView(0, null, list).findViewById(R.id.img_group_icon), group.iconPath);

        // The group screen is opened by GROUP_ID and shows the group icon as its toolbar logo.
        Activity groupScreen = Robolectric.buildActivity(GroupDetailActivity_.class,
                new Intent(ctx, GroupDetailActivity_.class).putExtra("GROUP_ID", group.id)).setup().visible().get();
        idle();
        Drawable logo = ((androidx.appcompat.widget.Toolbar) groupScreen.findViewById(R.id.eco_toolbar)).getLogo();
        assertSamePixel(group.iconPath, ((android.graphics.drawable.BitmapDrawable) logo).getBitmap());
    }

    /** The view is shown and holds the stored image file (not a placeholder): same middle pixel. */
    private void assertShows(ImageView view, String imageName) {
        // Visible, and its middle pixel equals that of the stored file, so the view shows the
        // stored image rather than a placeholder.
        assertEquals(View.VISIBLE, view.getVisibility());
        assertSamePixel(imageName, ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap());
    }

    private void assertSamePixel(String imageName, Bitmap shown) {
        // Decodes the stored file and compares middle pixels, naming the image in the failure
        // message.
        Bitmap stored = android.graphics.BitmapFactory.decodeFile(image(imageName).getPath());
        assertEquals(imageName, stored.getPixel(stored.getWidth() / 2, stored.getHeight() / 2),
                shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
