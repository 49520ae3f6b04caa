/*
 * Edits or creates one membership card by handing each part (barcode, icon, two photos, color) to
 * its own editor section. Instance state carries the sections' unsaved choices across recreation,
 * and once state has been saved the activity reuses its in-memory card and binds the sections
 * read-only. Activity results are routed by request code: pick codes start a crop, crop codes hand
 * the cropped result to a section, and the barcode codes decode an image or read a scan. A card is
 * loaded or created, bound to the sections through one shared holder, then shown; openCardDetail
 * ends the screen.
 */
package app.card;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import b.z.i0;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;
import com.gmail.ecogeo.mymembershipcard.CardDetailActivity_;
import com.gmail.ecogeo.mymembershipcard.free.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import app.common.ErrorReporter;
import solrivan.ads.ui.ProgressIndicatorBase;
import app.barcode.BarcodeValue;
import app.card2.CardItem;
import app.card2.CardStore;
import app.card2.MembershipBrand;
import app.card.editor.BarcodeEditorBase;
import app.card.editor.CardPhoto1Editor;
import app.card.editor.CardPhoto2Editor;
import app.card.editor.ColorEditor;
import app.card.editor.IconEditor;
import app.card.editor.ValueHolder;
import app.card.images.BarcodeRenderer;
import app.card.images.CameraPhotoCleaner;
import d.b.a.b.widget.WidgetUpdater;

import io.reactivex.rxjava3.core.Single;

import pl.aprilapps.easyphotopicker.EasyImage;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CardEditActivity extends BaseEditActivity {

    public EditText nameInput;

    public EditText noteInput;

    public BarcodeEditorBase barcodeSection;

    public IconEditor iconSection;

    public CardPhoto1Editor photoSection1;

    public CardPhoto2Editor photoSection2;

    public ColorEditor colorSection;

    public WidgetUpdater widgetMapper;

    public NativeAdTemplateView adView;

    public CardStore recordRepo;

    public long cardId;

    public String cardTypeCode;

    public CardItem currentCard;

    /**
     * Reports the throwable to the user as an error toast.
     */
    public void reportError(Throwable t) throws Throwable {
        ErrorReporter.showErrorToast(this, t);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open color or built-in icon dialog whenever the screen pauses.
        colorSection.dismissColorDialog();
        iconSection.dismissBuiltinDialog();
    }

    @Override
    public void onDestroy() {
        // The ad view may be absent, so it is destroyed only when set.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on recreation: restores the sections' unsaved barcode, format, image file names and
        // color from the keys written in onSaveInstanceState; a missing string key gives null and
        // a missing color gives 0.
        if (savedInstanceState != null) {
            barcodeSection.generatedCode = (BarcodeValue) savedInstanceState.getParcelable("barcode");
            barcodeSection.format = (BarcodeFormat) savedInstanceState.getSerializable("barcodeFormat");

            iconSection.iconFileName = savedInstanceState.getString("iconImagePath");
            photoSection1.photoFileName = savedInstanceState.getString("cardPhotoImagePath1");
            photoSection2.photoFileName = savedInstanceState.getString("cardPhotoImagePath2");

            colorSection.selectedColor = savedInstanceState.getInt("currentColor");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys written here must match the ones read back in onCreate.
        super.onSaveInstanceState(outState);
        outState.putParcelable("barcode", barcodeSection.generatedCode);
        outState.putSerializable("barcodeFormat", barcodeSection.format);

        outState.putString("iconImagePath", iconSection.iconFileName);
        outState.putString("cardPhotoImagePath1", photoSection1.photoFileName);
        outState.putString("cardPhotoImagePath2", photoSection2.photoFileName);

        outState.putInt("currentColor", colorSection.selectedColor);
    }

    /**
     * Re-enters handleActivityResult with the picked file's Uri and null as the Intent, so
     * branches reached this way work from imageUri alone.
     */
    public static boolean forwardActivityResult(CardEditActivity activity, int requestCode, int resultCode, Intent data, Uri imageUri) {
        return activity.handleActivityResult(requestCode, resultCode, null, imageUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes handled here stop at this point; the rest go to EasyImage.handleActivityResult, whose callback
        // re-enters with a file Uri and no Intent.
        if (handleActivityResult(requestCode, resultCode, data, null)) {
            return;
        }

        // The picker callback takes only the first picked file and feeds its Uri back through the
        // same request-code switch, reusing the outer resultCode.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new CameraPhotoCleaner(getApplicationContext()) {
            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource configuration, int requestCode) {
                Uri imageUri = Uri.fromFile(imageFiles.get(0));
                forwardActivityResult(CardEditActivity.this, requestCode, resultCode, null, imageUri);
            }
        });
    }

    /**
     * Returns true when the request code belongs to one of this screen's editors; false tells
     * onActivityResult to pass the result on to EasyImage. For example, 34343 starts a crop of
     * imageUri for photo 1 that asks for result 36345, and when 36345 arrives
     * photoSection1.onPhotoResult reads the crop Intent.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data, Uri imageUri) {
        switch (requestCode) {
            case 2951: {
                // decode a barcode from the picked image
                BarcodeEditorBase section = barcodeSection;
                i0.dispose(section.decodeDisposable);
                // Decoding is wrapped in a Single so it runs only once subscribed; the
                // subscription is kept in decodeDisposable, and a result or an error goes back to
                // the section's own handlers.
                Single<Result> source = Single.fromCallable(() -> section.decodeBarcodeImage(imageUri));
                ProgressIndicatorBase reader = section.barcodeScanner;
                section.decodeDisposable = source.compose(image -> i0.inBackgroundWithProgress(reader, image)).to(i0.autoDisposable(section.activity))
                        .subscribe(result -> section.onImageDecoded(result),
                                error -> section.onImageDecodeFailed(error));
                // The decode finishes later, but the code is reported as handled right away.
                return true;
            }

            case 23434:
            case 23435:
                // Both icon pick codes lead to a crop that asks for 23436, whose result comes back
                // through the next case.
                iconSection.getIconRepository().startCrop(iconSection.activity, imageUri, 23436);
                return true;

            case 23436:
                iconSection.onIconResult(resultCode, data);
                return true;

            case 34343:
            case 35344:
                photoSection1.getPhotoRepository().startCrop(photoSection1.activity, imageUri, 36345);
                return true;

            case 36345:
                photoSection1.onPhotoResult(resultCode, data);
                return true;

            case 49374: {
                // result of the barcode scanner
                IntentResult result = IntentIntegrator.parseActivityResult(49374, resultCode, data);
                if (result != null && result.getContents() != null) {
                    i0.toast(barcodeSection.activity, R.string.success_barcode_scanning);
                    // BarcodeFormat.valueOf throws IllegalArgumentException if the scanner's
                    // format name is not an enum constant.
                    barcodeSection.generateBarcode(result.getContents(), BarcodeFormat.valueOf(result.getFormatName()));
                }
                return true;
            }

            case 54343:
            case 55344:
                photoSection2.getPhotoRepository().startCrop(photoSection2.activity, imageUri, 56345);
                return true;

            case 56345:
                photoSection2.onPhotoResult(resultCode, data);
                return true;
        }
        return false;
    }

    /**
     * After a state save the card in currentCard is reused; a positive cardId loads the stored
     * card; otherwise a new non-group card gets the current time in milliseconds as its id. When
     * i0.hasText accepts cardTypeCode, the code must name a MembershipBrand constant, or valueOf
     * throws IllegalArgumentException.
     */
    public final CardItem loadOrCreateCard() throws IOException {
        if (stateSaved) {
            return currentCard;
        }
        if (isExistingCard()) {
            return recordRepo.findById(cardId);
        }
        CardItem card = new CardItem();
        card.id = System.currentTimeMillis();
        card.isGroup = false;

        // 단체명을 받아서 카드 추가
        if (i0.hasText(cardTypeCode)) {
            card.parentGroup = MembershipBrand.valueOf(cardTypeCode);
        }
        return card;
    }

    /**
     * Any id of zero or below, including the default 0, means a new card.
     */
    public final boolean isExistingCard() {
        return cardId > 0;
    }

    /**
     * Every section gets the same ValueHolder instance around the card, and readOnly is fixed from
     * stateSaved at bind time. Returns the card it was given.
     */
    public CardItem attachSections(CardItem card) throws Throwable {
        boolean readOnly = stateSaved;

        ValueHolder cardHolder = new ValueHolder<>();
        cardHolder.value = new CardValueProvider(card);

        barcodeSection.bindCard(readOnly, cardHolder);

        iconSection.readOnly = readOnly;
        iconSection.cardHolder = cardHolder;
        photoSection1.readOnly = readOnly;
        photoSection1.cardHolder = cardHolder;
        photoSection2.readOnly = readOnly;
        photoSection2.cardHolder = cardHolder;

        colorSection.readOnly = readOnly;
        colorSection.cardHolder = cardHolder;

        return card;
    }

    /**
     * Must run after attachSections, since it reads the sections' readOnly flags and their card
     * through the shared holder.
     */
    public void showCard(CardItem card) throws Throwable {
        this.currentCard = card;
        MembershipBrand brand = card.parentGroup;

        // A card linked to a brand shows the brand title in place of its own sortName.
        if (brand == null) {
            nameInput.setText(card.sortName);
        } else {
            nameInput.setText(brand.title);
        }

        noteInput.setText(card.memo);

        BarcodeEditorBase section = barcodeSection;
        section.applyFormat(section.format);
        section.updateArrowIcon(false);
        // Nothing is previewed until a barcode exists, either restored from state or generated
        // earlier.
        if (section.generatedCode != null) {
            section.previewLayout.setVisibility(View.VISIBLE);
            section.contentInput.setText(section.generatedCode.text);
            // QR codes have no readable number to show
            if (section.generatedCode.format == BarcodeFormat.QR_CODE) {
                i0.setVisible(section.barcodeNumberText, false);
            } else {
                i0.setVisible(section.barcodeNumberText, true);
                section.barcodeNumberText.setText(i0.groupInFours(section.generatedCode.text));
            }
            // Read-only sections reload the image at the saved path; otherwise the barcode is
            // rendered from the card and its new path is stored back on the value that
            // onSaveInstanceState parcels.
            if (section.readOnly) {
                section.getEditor().loadFile(section.generatedCode.imagePath).into(section.barcodeImage, 6);
            } else {
                BarcodeValue barcode = section.generatedCode;
                BarcodeRenderer.LoadedImage output = section.getEditor().load(section.getCard());
                output.into(section.barcodeImage, 6);
                barcode.imagePath = output.path;
            }
        }

        iconSection.saveIcon();
        photoSection1.savePhoto();
        photoSection2.savePhoto();

        // An editable section takes its color from the card's level; a read-only one keeps the
        // selectedColor restored in onCreate.
        if (!colorSection.readOnly) {
            colorSection.selectedColor = colorSection.getCard().level;
        }
        colorSection.showColor(colorSection.selectedColor);
    }

    /**
     * Only a newly added card opens its detail screen, with ADD_CONTINUE set; editing an existing
     * card just finishes.
     */
    public void openCardDetail() {
        if (!isExistingCard()) {
            CardDetailActivity_.IntentBuilder builder = CardDetailActivity_.intentBuilder(this);
            builder.extra("CARD_ID", currentCard.id);
            builder.extra("ADD_CONTINUE", true);
            builder.start();
        }
        finish();
    }

    public static CardItem prepareCard(CardItem card) {
        return card;
    }

}
