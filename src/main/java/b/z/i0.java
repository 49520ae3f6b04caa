package b.z;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.card2.CardItem;
import app.common.Callback;
import app.common.Consumer;
import app.common.SinglePermissionListener;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;
import com.gmail.ecogeo.mymembershipcard.free.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.karumi.dexter.Dexter;

import com.google.android.gms.ads.AdView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import solrivan.ads.ui.BannerAdListener;
import solrivan.ads.ui.NativeAdListener;
import solrivan.ads.ui.ProgressIndicatorBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's merged static helpers: Rx plumbing, small dialogs and messages, barcode bitmaps,
 * text and stream utilities, and the ad and permission entry points.
 */
public final class i0 {

    private i0() {
    }

    // ---- Rx / lifecycle ----

    /** AutoDispose converter that ends the subscription with the owner's lifecycle. */
    public static <T> AutoDisposeConverter<T> autoDisposable(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(c.u.a.b_2.a(owner));
    }

    /** Runs the work on a background thread and delivers the result on the main thread. */
    public static <T> Single<T> inBackground(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** As inBackground, with the progress indicator shown while the work runs. */
    public static <T> Single<T> inBackgroundWithProgress(ProgressIndicatorBase progress, Single<T> upstream) {
        return inBackground(upstream).doOnSubscribe(d -> progress.show()).doFinally(progress::hide);
    }

    /**
     * Completable counterpart of inBackgroundWithProgress; the indicator shows only when showProgress
     * is true.
     */
    public static Completable inBackgroundWithProgress(boolean showProgress, ProgressIndicatorBase progress, Completable upstream) {
        Completable scheduled = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (!showProgress) {
            return scheduled;
        }
        return scheduled.doOnSubscribe(d -> progress.show()).doFinally(progress::hide);
    }

    /** The ids of the given cards, in order. */
    public static List<Long> idsOf(List<CardItem> cards) {
        List<Long> ids = new ArrayList<>(cards.size());
        for (CardItem card : cards) {
            ids.add(card.id);
        }
        return ids;
    }

    /** Disposes the subscription, if there is one. */
    public static void dispose(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    // ---- Views / UI ----

    /** Shows the view, or hides it (GONE); a view not made yet (null) is left alone. */
    public static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Short message. */
    public static void toast(Context context, int msgRes) {
        Toast.makeText(context, msgRes, Toast.LENGTH_SHORT).show();
    }

    /** Confirmation dialog; onOk runs only when the user confirms. */
    public static void confirm(Context context, int titleRes, int msgRes, Callback onOk) {
        confirm(context, context.getString(titleRes), msgRes, onOk);
    }

    /** Confirmation dialog with a text title (may be null); onOk runs only when the user confirms. */
    public static void confirm(Context context, CharSequence title, int msgRes, Callback onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msgRes)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onOk.call())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Single-choice dialog; the picked index goes to onPick. */
    public static void chooseOne(Context context, int titleRes, String[] items, int checkedIndex, Consumer<Integer> onPick) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setSingleChoiceItems(items, checkedIndex, (dialog, which) -> deliverChoice(onPick, dialog, which))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Closes the choice dialog and delivers the picked index. */
    public static void deliverChoice(Consumer<Integer> onSelected, DialogInterface dialog, int which) {
        dialog.dismiss();
        onSelected.accept(which);
    }

    /** Clears the image the view shows. */
    public static void clearImage(ImageView view) {
        view.setImageDrawable(null);
    }

    /** The fragment a FragmentStateAdapter shows at position (tag "f" + item id), or null. */
    public static Fragment pagerFragment(FragmentManager fm, ViewPager2 pager, int position) {
        return fm.findFragmentByTag("f" + pager.getAdapter().getItemId(position));
    }

    /** Resource id of the app's resource by type and name. */
    public static int resourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** Black on light backgrounds, white on dark ones. */
    public static int textColorOn(int background) {
        return ColorUtils.calculateLuminance(background) > 0.5 ? Color.BLACK : Color.WHITE;
    }

    /** Barcode number for display: groups of four characters separated by spaces. */
    public static String groupInFours(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(text.charAt(i));
        }
        return sb.toString();
    }

    // ---- Ads / permissions ----

    /** Loads a banner ad into the container. */
    public static void loadBannerAd(Context context, ViewGroup container) {
        AdView adView = new AdView(context);
        adView.setAdListener(new BannerAdListener());
        container.addView(adView);
        adView.loadAd();
    }

    /** Loads a native ad into the template view; a failed load hides the view. */
    public static void loadNativeAd(Activity activity, NativeAdTemplateView adView) {
        adView.setAdListener(new NativeAdListener(adView));
        adView.loadAd();
    }

    /** The screen's native ad view (eco_native_ad_small), loaded; null when the layout has none. */
    public static NativeAdTemplateView nativeAdView(Activity activity, Context host) {
        NativeAdTemplateView adView = activity.findViewById(R.id.eco_native_ad_small);
        if (adView != null) {
            loadNativeAd(activity, adView);
        }
        return adView;
    }

    /** The last step after a save: goes on to then (there is no interstitial ad to show first). */
    public static void afterSave(Activity activity, NativeAdTemplateView adView, Callback then) {
        then.call();
    }

    /** Asks for the permission with Dexter; onGranted runs once it is granted. */
    public static void withPermission(Activity activity, Callback onGranted, String permission) {
        Dexter.withContext(activity)
                .withPermission(permission)
                .withListener(new SinglePermissionListener(onGranted, activity))
                .check();
    }

    /** After a denied permission: tells the user the feature needs it. */
    public static void warnPermissionDenied(Activity activity) {
        Toast.makeText(activity, R.string.warn_permission_denied, Toast.LENGTH_SHORT).show();
    }

    // ---- Barcode ----

    /** 1-D barcode bitmap for the content in the format. */
    public static Bitmap barcodeBitmap(String content, BarcodeFormat format) throws WriterException {
        return toBitmap(new MultiFormatWriter().encode(content, format, 600, 240));
    }

    /** QR code bitmap for the content. */
    public static Bitmap qrCodeBitmap(String content) throws WriterException {
        // UTF-8, so text outside Latin-1 (e.g. Korean) is not written as '?'.
        return toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 480, 480,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8")));
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // ---- Strings / collections ----

    /** Neither null nor empty. */
    public static boolean hasText(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /** A Hangul character: these names sort first in the Korean-locale order. */
    public static boolean isHangul(char ch) {
        return Character.UnicodeScript.of(ch) == Character.UnicodeScript.HANGUL;
    }

    /** The field holds no text. */
    public static boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText());
    }

    /** Unboxes the ids into an array, in iteration order. */
    public static long[] toArray(Collection<Long> values) {
        long[] array = new long[values.size()];
        int i = 0;
        for (Long value : values) {
            array[i++] = value;
        }
        return array;
    }

    /** Boxes the ids into an ordered set. */
    public static Set<Long> toSet(long[] values) {
        Set<Long> set = new LinkedHashSet<>();
        for (long value : values) {
            set.add(value);
        }
        return set;
    }

    // ---- Files / streams ----

    /** Closes the stream, if any, ignoring failures. */
    public static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Closes the stream, if any, ignoring failures. */
    public static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Copies in to out; neither is closed. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /** Copies the stream into the file, then closes both. */
    public static void copyToFile(InputStream in, File file) throws IOException {
        try (InputStream source = in; OutputStream out = new FileOutputStream(file)) {
            copy(source, out);
        }
    }

    /** Deletes the file or the directory with everything in it. */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Reads the stream line by line (UTF-8) into the consumer, then closes it. */
    public static void readLines(InputStream in, Consumer<String> consumer) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                consumer.accept(line);
            }
        }
    }

    /** Display name of a content Uri; the last path segment when the resolver has none. */
    public static String displayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }
}
