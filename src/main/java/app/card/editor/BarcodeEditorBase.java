/*
 * Holds the barcode part of the card editor: the chosen format, the last generated BarcodeValue
 * and the views that show them. bindCard seeds the format from the card or its parent group.
 * applyFormat adjusts the format button and the text input. generateBarcode renders content to a
 * PNG in the cache directory and shows it in the preview. decodeBarcodeImage reads a picked image
 * with ZXing; onImageDecoded regenerates from a decoded Result, while onImageDecodeFailed clears
 * the preview. The view fields must be set before any of these run.
 */
package app.card.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import solrivan.ads.ui.ProgressIndicatorBase;
import app.barcode.BarcodeFormats;
import app.barcode.BarcodeValue;
import app.card.images.BarcodeRenderer;
import app.card.images.ScaledImageSize;
import app.card2.CardItem;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.integration.android.IntentIntegrator;

import com.google.zxing.common.HybridBinarizer;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

public class BarcodeEditorBase extends CardEditorBase
{
    public AppCompatActivity activity;
    /**
     * barcodeEditor serves every non-QR format and qrCodeEditor serves QR_CODE; getEditor switches
     * between them on format.
     */
    public BarcodeRenderer barcodeEditor;
    public ScaledImageSize qrCodeEditor;
    public ProgressIndicatorBase barcodeScanner;
    public Disposable decodeDisposable;
    /**
     * Can be null until bindCard or applyFormat sets it. While it is null, getEditor returns
     * barcodeEditor, and a generate click strips whitespace and then passes null to applyFormat,
     * which falls back to DEFAULT_FORMAT.
     */
    public BarcodeFormat format;
    /**
     * Holds the result of the last successful generation, or the value seeded by bindCard. It is
     * null after a failed generation or a failed image decode.
     */
    public BarcodeValue generatedCode;
    public EditText contentInput;
    public View previewLayout;
    public ImageView barcodeImage;
    public TextView barcodeNumberText;
    public Button formatButton;
    public View manualPanel;
    public Button manualToggleButton;

    public void bindCard(boolean readOnly, ValueHolder<CardItem> cardHolder) {
        this.readOnly = readOnly;
        this.cardHolder = cardHolder;

        // Read-only editors skip the format setup entirely, so format keeps whatever value it had.
        if (readOnly)
            return;

        // When i0.hasText accepts the card's imagePath, a BarcodeValue is prepared from the card name
        // and stored format index. Otherwise the parent group's format is used, and with no group
        // the format is left as it was.
        if (i0.hasText(getCard().imagePath)) {
            generatedCode = new BarcodeValue();
            generatedCode.text = getCard().name;
            generatedCode.format = BarcodeFormats.formatAt(getCard().barcodeFormat);
            format = generatedCode.format;
        } else if (getCard().parentGroup != null) {
            format = getCard().parentGroup.barcodeFormat;
        }
    }


    public void startScanner() {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(false);
        integrator.setOrientationLocked(false);
        // Restricts the scanner to the same supported list that the format dialog offers.
        integrator.setDesiredBarcodeFormats(BarcodeFormats.supportedNames());
        integrator.initiateScan();
    }

    public final BarcodeRenderer getEditor() {
        if (format == BarcodeFormat.QR_CODE)
            return qrCodeEditor;
        else
            return barcodeEditor;
    }

    public final void applyFormat(BarcodeFormat format_) {
        // A null format falls back to DEFAULT_FORMAT, so generateBarcode(text, null) still renders
        // with the default.
        format = format_ != null ? format_ : BarcodeFormats.DEFAULT_FORMAT;
        // format is already assigned when this check fails. An unsupported format therefore stays
        // in the field, while the button and the input keep their earlier setup.
        if (BarcodeFormats.indexOf(format) < 0) {
            i0.toast(activity, R.string.warn_barcode_format_unsuppoted);
            return;
        }

        formatButton.setText(format.name());

        if (format == BarcodeFormat.QR_CODE) {
            // QR input gets its own IME options and input type. The other formats use IME option 6
            // and then input type 2 or 1, depending on BarcodeFormats.isAllowed.
            contentInput.setImeOptions(1073742079);
            contentInput.setInputType(131073);
        } else {
            contentInput.setImeOptions(6); // IME_DONE
            if (BarcodeFormats.isAllowed(format))
                contentInput.setInputType(2);
            else
                contentInput.setInputType(1);
        }
    }

    public void applyFormatIndex(Integer formatIndex) {
        applyFormat(BarcodeFormats.formatAt(formatIndex));
    }

    public final void generateBarcode(String content, BarcodeFormat format_) {
        applyFormat(format_);
        // The input is overwritten before the empty check, so a cleaned or decoded value is shown
        // even when generation stops.
        contentInput.setText(content);

        if (TextUtils.isEmpty(content)) {
            i0.toast(activity, R.string.warn_card_content_empty);
            return;
        }

        BarcodeValue barcodeValue;
        
        Context appContext = activity.getApplicationContext();
        // Every generation writes the same cache file, so each new barcode overwrites the previous
        // image on disk.
        File barcodeFile = new File(appContext.getCacheDir(), "generated_barcode_image");
        
        try {
            Bitmap barcodeImage = 
                (format == BarcodeFormat.QR_CODE) ? i0.qrCodeBitmap(content) : i0.barcodeBitmap(content, format);

            FileOutputStream out = new FileOutputStream(barcodeFile);
            try {
                // PNG is lossless, so the quality value of 90 has no effect on the output.
                barcodeImage.compress(Bitmap.CompressFormat.PNG, 90, out);
            }
            finally { i0.closeQuietly(out); }

            barcodeValue = new BarcodeValue();
            barcodeValue.imagePath = barcodeFile.getPath();
            barcodeValue.format = format;
            barcodeValue.text = content;
        }
        catch (Exception e) {
            Log.e("MY.MEMBERSHIP.CARD", "fail_barcode_generation", e);
            barcodeValue = null;
        }

        generatedCode = barcodeValue;

        if (generatedCode == null) {
            i0.toast(activity, R.string.fail_barcode_generation);
            // INVISIBLE rather than GONE keeps the preview's space in the layout.
            previewLayout.setVisibility(View.INVISIBLE);
            return;
        }

        previewLayout.setVisibility(View.VISIBLE);

        // Only non-QR codes show their text under the image, after it passes through
        // i0.groupInFours.
        if (generatedCode.format == BarcodeFormat.QR_CODE) {
            i0.setVisible(barcodeNumberText, false);
        } else {
            i0.setVisible(barcodeNumberText, true);
            barcodeNumberText.setText(i0.groupInFours(generatedCode.text));
        }
        
        getEditor().loadFile(generatedCode.imagePath)
            .into(barcodeImage, 6);

        // Hide the soft keyboard
        View input = contentInput;
        ((InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public void onImageDecoded(Result result)
            throws Throwable
    {
        i0.toast(activity, R.string.success_barcode_image_decode);
        // The decoded result's text and format are passed in as the content and the format.
        generateBarcode(result.getText(), result.getBarcodeFormat());
    }
    
    public void onImageDecodeFailed(Throwable error)
            throws Throwable
    {
        // Clears both the stored code and the typed text, so nothing from the previous barcode
        // remains in the field or the preview.
        generatedCode = null;
        contentInput.getText().clear();
        previewLayout.setVisibility(View.INVISIBLE);
        i0.toast(activity, R.string.fail_barcode_image_decode);
    }
    
    public Result decodeBarcodeImage(Uri imageUri) throws Exception {
        Context appContext = activity.getApplicationContext();

        InputStream imageStream = appContext.getContentResolver().openInputStream(imageUri); // Closed later: s()

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the image bounds. That consumes the stream, which is why a
        // second stream is opened for the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(imageStream, null, opts);
        opts.inJustDecodeBounds = false;

        i0.closeQuietly(imageStream);

        int dimension = 2048;
        int sampleSize = 1;

        // Raises the sample size until both sides divided by it fit within 2048. A 5000x3000 image
        // fails at 1 and at 2 (2500 > 2048) and stops at 3, giving 1666x1000.
        while (((opts.outHeight / sampleSize) > dimension) || ((opts.outWidth / sampleSize) > dimension)) {
            sampleSize++;
        }

        opts.inSampleSize = sampleSize;
        imageStream = null;
        Bitmap decodeBitmap;

        try {
            imageStream = appContext.getContentResolver().openInputStream(imageUri);
            decodeBitmap = BitmapFactory.decodeStream(imageStream, null, opts);
        }
        finally { i0.closeQuietly(imageStream); }

        // The ARGB pixels are copied into an array because RGBLuminanceSource takes an int array
        // rather than a Bitmap.
        int[] pixelsArr = new int[decodeBitmap.getWidth() * decodeBitmap.getHeight()];
        decodeBitmap.getPixels(pixelsArr, 0, decodeBitmap.getWidth(), 0, 0, decodeBitmap.getWidth(), decodeBitmap.getHeight());

        RGBLuminanceSource ls = new RGBLuminanceSource(decodeBitmap.getWidth(), decodeBitmap.getHeight(), pixelsArr);
        BinaryBitmap bb  = new BinaryBitmap(new HybridBinarizer(ls));

        HashMap<DecodeHintType,Object> hints = new HashMap<DecodeHintType,Object>();
        // Limits decoding to the supported formats, the same set used by the scanner and the
        // format dialog.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormats.supportedFormats);

        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        // decodeWithState throws when no barcode is found, so a caller gets an exception rather
        // than a null Result.
        return reader.decodeWithState(bb);
    }

    public final void updateArrowIcon(boolean isExpanded) {
        Context context = activity;
        
        VectorDrawableCompat vectorDrawable = 
            VectorDrawableCompat.create(context.getResources(), 
                                        isExpanded ? R.drawable.ic_arrow_drop_up : R.drawable.ic_arrow_drop_down, 
                                        null);
        
        // mutate() gives this drawable its own state, so the tint is not shared with other uses of
        // the same resource.
        Drawable drawable = DrawableCompat.wrap(vectorDrawable).mutate();
        
        drawable.setTint(ContextCompat.getColor(context, R.color.eco_theme_text_primary));
        
        // The arrow sits in the button's right-hand slot. It points up after the panel is shown
        // and down after it is hidden.
        manualToggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

}
