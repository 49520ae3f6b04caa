/*
 * Handles the save menu tap on the card editor, throttled by ClickThrottleListener. It first
 * checks the name, that a barcode image was generated, that the content field still equals the
 * generated text and that the chosen format equals the generated one; the first failed check shows
 * a warning and stops. A valid card then takes its name, memo, barcode text and format, barcode
 * image, color, icon and photos, and is written through recordRepo. After a successful write it
 * posts REFRESH, redraws the widgets of an existing card and opens the card detail through
 * i0.afterSave.
 */
package app.card;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.barcode.BarcodeFormats;
import app.barcode.BarcodeValue;
import d.b.a.b.brightness.UpdateEvent;
import app.card.editor.BarcodeEditorBase;
import app.card.editor.ColorEditor;
import app.card.images.CardImageHandler;
import app.card.images.ImageKind;
import app.card2.CardItem;
import d.b.a.b.widget.CardWidgetMapping;
import d.b.a.b.widget.WidgetUpdater;
import solrivan.ui.pager.ClickThrottleListener;

import java.io.IOException;
import java.util.List;

public class SaveCardAction extends ClickThrottleListener {
	  public final CardEditActivity activity;

	  public SaveCardAction(CardEditActivity activity) {
	    this.activity = activity;
	  }

	  @Override
	  public void onDebouncedClick(MenuItem item) {
	    CardEditActivity editActivity = activity;
	    boolean isValidCard;
	    
	    // Validate
	    if (i0.isEmpty(editActivity.nameInput)) {
	      Toast.makeText(editActivity, editActivity.getString(R.string.warn_card_name_empty), 0).show();
	      isValidCard = false;
	    } else {
	      BarcodeEditorBase barcodeSection = editActivity.barcodeSection;
	      BarcodeValue generatedCode = barcodeSection.generatedCode;
	      // Without a generated code, or when its image path is empty, the card is rejected
	      // with the barcode image warning.
	      if (generatedCode != null && !TextUtils.isEmpty(generatedCode.imagePath)) {
	        if (i0.isEmpty(barcodeSection.contentInput)) {
	          i0.toast(barcodeSection.activity, R.string.warn_card_content_empty);
	          isValidCard = false;
	        } else if (!barcodeSection.contentInput.getText().toString().equals(barcodeSection.generatedCode.text)) {
	          i0.toast(barcodeSection.activity, R.string.warn_card_content_changed);
	          isValidCard = false;
	        } else {
	          com.google.zxing.BarcodeFormat selectedFormat = barcodeSection.format;
	          com.google.zxing.BarcodeFormat generatedFormat = barcodeSection.generatedCode.format;
	          // BarcodeFormat is an enum, so identity comparison is enough.
	          if (selectedFormat == generatedFormat) {
	            isValidCard = true;
	          } else {
	            Activity editorActivity = barcodeSection.activity;
	            Toast.makeText(editorActivity, editorActivity.getString(R.string.warn_barcode_format_changed,
	                generatedFormat.name(), barcodeSection.format.name()), 0).show();
	            isValidCard = false;
	          }
	        }
	      } else {
	        i0.toast(barcodeSection.activity, R.string.warn_barcode_image_empty);
	        isValidCard = false;
	      }
	    }
	    
	    // Save
	    if (isValidCard) {
	      editActivity.currentCard.sortName = editActivity.nameInput.getText().toString();
	      editActivity.currentCard.memo = editActivity.noteInput.getText().toString();
	      BarcodeEditorBase barcodeSection = editActivity.barcodeSection;
	      // The barcode text goes into the card's name field, while the typed display name went
	      // into sortName above.
	      barcodeSection.getCard().name = barcodeSection.generatedCode.text;
	      // The format is stored as its index in BarcodeFormats rather than as the enum.
	      barcodeSection.getCard().barcodeFormat = BarcodeFormats.indexOf(barcodeSection.generatedCode.format);
	      
	      // Save the barcode image.
	      CardImageHandler barcodeProvider = barcodeSection.getEditor();
	      CardItem card = barcodeSection.getCard();
	      String imagePath = barcodeSection.generatedCode.imagePath;
	      boolean barcodeImageSaved;
	      if (TextUtils.isEmpty(imagePath)) {
	        barcodeProvider.directoryStore.deleteFile(card.imagePath);
	        card.imagePath = null;
	        barcodeImageSaved = true;
	      } else if (!imagePath.equals(barcodeProvider.directoryStore.resolvePath(card.imagePath))) {
	        // New image was created.
	        try {
	          // The file name is built from the BARCODE prefix plus the card id, and only the
	          // returned file's name is kept on the card, not its full path.
	          card.imagePath = barcodeProvider.directoryStore.save(imagePath,
	              ImageKind.BARCODE.filenamePrefix + card.id).getName();
	          barcodeImageSaved = true;
	        } catch (Exception e) {
	          Log.e("MY.MEMBERSHIP.CARD", "fail_save_barcode_image", e);
	          barcodeImageSaved = false;
	        }
	      } else {
	        barcodeImageSaved = true;
	      }
	      
	      // A failed barcode save stops here, before the color, images and the repository write.
	      if (!barcodeImageSaved) {
	        // Toast to alert image creation error.
	        Toast.makeText(editActivity, editActivity.getString(R.string.fail_barcode_image_save), 0).show();
	      } else {
	        // Color
	        ColorEditor colorSection = editActivity.colorSection;
	        colorSection.getCard().level = colorSection.selectedColor;
	        
	        // Save the icon image.
	        if (!editActivity.iconSection.persistIcon()) {
	          Toast.makeText(editActivity, editActivity.getString(R.string.fail_cardngroup_icon_save), 0).show();
	        }
	        
	        // Save the card photo images. Both are saved even when the first one fails.
	        if (!editActivity.photoSection1.persistPhoto() | !editActivity.photoSection2.persistPhoto()) {
	          Toast.makeText(editActivity, editActivity.getString(R.string.fail_card_photo_save), 0).show();
	        }
	        
	        try {
	          editActivity.recordRepo.saveCard(editActivity.currentCard);
	        } catch (IOException e) {
	          Context appContext = editActivity.getApplicationContext();
	          Log.e("APPLOG", appContext.getString(R.string.eco_fail_save), e);
	          Toast.makeText(appContext, R.string.eco_fail_save, Toast.LENGTH_LONG).show();
	          // Returning here skips the REFRESH event, the widget redraw and opening the detail.
	          return;
	        }
	        
	        // Notify the change to parent activities.
	        editActivity.eventSource.bus.onNext(UpdateEvent.REFRESH);
	        
	        // Only an existing card gets its widgets redrawn; a failed mapping lookup is only
	        // logged as a warning and the detail still opens.
	        if (editActivity.isExistingCard()) {
	          // Update the widgets that show this card.
	          WidgetUpdater widgetMapper = editActivity.widgetMapper;
	          CardItem savedCard = editActivity.currentCard;
	          try {
	            List<CardWidgetMapping> mappings = widgetMapper.mappingStore.findByCardId(savedCard.id);
	            widgetMapper.broadcastUpdate(editActivity, mappings);
	          } catch (IOException e) {
	            Log.w("MY.MEMBERSHIP.CARD", "fail_find_widget_mapping");
	          }
	        }
	        // openCardDetail runs only through this callback, at the end of a full save.
	        i0.afterSave(editActivity, editActivity.adView, () -> editActivity.openCardDetail());
	      }
	    }
	  }
}
