/*
 * Wires the barcode editor's views once the view tree is available. The constructor fills the two
 * renderers, the progress indicator and the activity. onViewChanged then looks up each view,
 * stores the shared ones in BarcodeEditorBase fields and attaches click handlers. Those handlers
 * drive the base class: the format button opens a chooser that ends in applyFormatIndex, the
 * generate button cleans the typed text and calls generateBarcode, the scan and image buttons
 * start a scan or a gallery pick, and the manual button fades the manual panel in or out.
 * onViewChanged must run before any handler, since the handlers read the view fields it sets.
 */
package app.card.editor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.barcode.BarcodeFormats;
import app.card.images.BarcodeImageSize;
import app.card.images.SharedBarcodeRenderer;
import app.common.Consumer;
import solrivan.ads.ui.ProgressIndicator;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import com.google.zxing.BarcodeFormat;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.List;

public final class BarcodeEditor extends BarcodeEditorBase
        implements OnViewChangedListener
{
    public Context context_;
    public Object bundle_;
    

    public BarcodeEditor(Context context, Object rawBundle) {
        context_ = context;
        bundle_ = rawBundle;
        // The view fields are set only in onViewChanged, so until that callback runs they stay
        // null.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        barcodeEditor = SharedBarcodeRenderer.getInstance(context_);
        qrCodeEditor = BarcodeImageSize.getInstance(context_);
        barcodeScanner = new ProgressIndicator(context_, bundle_);
        // For any other Context, activity stays null, while the click handlers below read it.
        if (context_ instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context_;
        } else {
            Log.w("BarcodeEditor_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext AppCompatActivity won't be populated");
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        contentInput = (EditText) finder.internalFindViewById(R.id.edit_card_content);
        previewLayout = finder.internalFindViewById(R.id.layout_barcode_preview);
        barcodeImage = (ImageView) finder.internalFindViewById(R.id.img_barcode);
        barcodeNumberText = (TextView) finder.internalFindViewById(R.id.txt_barcode_number);
        formatButton = (Button) finder.internalFindViewById(R.id.btn_barcode_format);
        manualPanel = finder.internalFindViewById(R.id.layout_manual_generation);
        manualToggleButton = (Button) finder.internalFindViewById(R.id.btn_manual_generation);
        final View generateButton = finder.internalFindViewById(R.id.btn_barcode_generation);
        final View scanButton = finder.internalFindViewById(R.id.btn_scanner);
        final View imagePickButton = finder.internalFindViewById(R.id.btn_pick_barcode_image);
        
        // Each lookup may return null, so a listener is attached only to a view that exists in the
        // layout.
        if (formatButton != null)
            formatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Activity context = activity;
                        String title = context.getString(R.string.title_barcode_format, BarcodeFormats.DEFAULT_FORMAT.name());
                        // The cast requires supportedNames to return an ArrayList of Strings; any
                        // other list type throws ClassCastException here.
                        List names = BarcodeFormats.supportedNames();
                        String[] items = (String[]) ((ArrayList) names).toArray(new String[0]);
                        // When the current format is not among the supported ones, indexOf gives a
                        // negative index, and the dialog checks no item for -1.
                        int checkedIndex = BarcodeFormats.indexOf(format);
                        // The chosen row index goes through applyFormatIndex, which maps it back
                        // to a BarcodeFormat and applies it to the button and the input.
                        Consumer<Integer> onSelected = formatIndex -> applyFormatIndex(formatIndex);

                        // Single-choice dialog listing the supported barcode formats
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(title);
                        DialogInterface.OnClickListener listener = (dialog, which) -> i0.deliverChoice(onSelected, dialog, which);
                        builder.setSingleChoiceItems(items, checkedIndex, listener);
                        builder.setCancelable(true);
                        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
                        builder.show();
                    }
                });
        
        if (generateButton != null)
            generateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String content;
                        // Non-QR content loses every whitespace character, so "12 34\n56" becomes
                        // "123456". QR content keeps its inner spaces and line breaks and only has
                        // its ends trimmed.
                        if (format != BarcodeFormat.QR_CODE)
                            content = contentInput.getText().toString().replaceAll("\\s+", "");
                        else
                            content = contentInput.getText().toString().trim();
                        generateBarcode(content, format);
                    }
                });
        
        if (scanButton != null)
            scanButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // startScanner goes to i0.withPermission together with the camera permission name
                        // and is not called directly.
                        i0.withPermission(activity, () -> startScanner(), "android.permission.CAMERA");
                    }
                });
        
        if (imagePickButton != null)
            imagePickButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getEditor() picks the QR renderer or the other one from the current
                        // format, so the gallery pick goes through the renderer for the selected
                        // format.
                        getEditor().pickFromGallery(activity, 2951);
                    }
                });
        
        if (manualToggleButton != null)
            manualToggleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hiding fades to alpha 0 over 200 ms. The GONE step and the arrow are
                        // left to ManualPanelHideListener at the end, so the panel keeps its space
                        // while it fades.
                        if (manualPanel.getVisibility() == 0)
                            manualPanel.animate().alpha(0.0f).setDuration(200L)
                                .setListener(new ManualPanelHideListener(BarcodeEditor.this));
                        else {
                            // Showing makes the panel visible at alpha 0 first, so the 400 ms fade
                            // starts from transparent instead of appearing at full opacity.
                            // ManualPanelShowListener then flips the arrow.
                            manualPanel.setVisibility(View.VISIBLE);
                            manualPanel.setAlpha(0.0f);
                            manualPanel.animate().alpha(1.0f).setDuration(400L)
                                .setListener(new ManualPanelShowListener(BarcodeEditor.this));
                        }
                    }
                });
    }
    
}
