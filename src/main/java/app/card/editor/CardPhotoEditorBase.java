/*
 * Manages a card's photo inside the editor. startEdit offers camera, gallery or reset,
 * onPhotoResult records the file produced by the crop step, and persistPhoto copies that file into
 * the card's storage. photoFileName is the shared state: it holds the path currently shown in
 * getPhotoView(), and null or empty means no photo. Subclasses supply the view, the two request
 * codes and the TextRenderer repository that does the loading and saving.
 */
package app.card.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card.images.CardImageHandler;
import app.card.images.PhotoSourceOption;
import app.card.images.TextRenderer;
import app.card2.CardItem;

public abstract class CardPhotoEditorBase extends CardEditorBase
{    
    public AppCompatActivity activity;
    public String photoFileName;
    public abstract ImageView getPhotoView();
    public abstract int getCameraRequestCode();
    public abstract int getGalleryRequestCode();
    public abstract TextRenderer getPhotoRepository();

    public void startEdit() {
        final Context context = activity;

        // The order of this array is what the chosen index refers to when passed to
        // PhotoSourceOption.fromIndex, so any added or reordered entry must match that mapping.
        String[] options = {
            context.getString(PhotoSourceOption.FROM_CAMERA.typeNameRes),
            context.getString(PhotoSourceOption.FROM_GALLERY.typeNameRes),
            context.getString(PhotoSourceOption.RESET.typeNameRes)
        };

        i0.chooseOne(context, R.string.title_card_photo, options, -1, index -> {
                    PhotoSourceOption imageSourceOption = PhotoSourceOption.fromIndex(index);
                    if (imageSourceOption == PhotoSourceOption.FROM_CAMERA) {
                        getPhotoRepository().takePhotoWithPermission(activity, getCameraRequestCode());
                    } else if (imageSourceOption == PhotoSourceOption.FROM_GALLERY) {
                        getPhotoRepository().pickFromGallery(activity, getGalleryRequestCode());
                    } else if (imageSourceOption == PhotoSourceOption.RESET) {
                        confirmPhotoReset();
                    }
            });
    }

    public final void confirmPhotoReset() {
        // Returns early when TextUtils.isEmpty holds for photoFileName, so no confirmation is shown.
        if (TextUtils.isEmpty(photoFileName))
            return;

        i0.confirm(activity,
           R.string.card_photo,
           R.string.confirm_card_photo_reset,
           () -> {
               // Nulling the file name makes persistPhoto delete the stored photo and clear the
               // card's reference on save.
               i0.clearImage(getPhotoView());
               photoFileName = null;
               getPhotoRepository().loadFile(null).into(getPhotoView());
           });
    }

    public void onPhotoResult(int resultCode, Intent data) {
        // A cancelled result returns silently. Anything other than RESULT_OK with data counts as a
        // failure and shows a warning.
        if (resultCode == Activity.RESULT_CANCELED)
            return;

        if (!(resultCode == Activity.RESULT_OK && data != null)) {
            i0.toast(activity, R.string.fail_card_photo_process);
            return;
        }

        photoFileName = getPhotoRepository().onCropResult(data, getPhotoView());
    }

    /**
     * In read-only mode, the photo already named in photoFileName is shown. Otherwise the card's
     * stored photo is loaded, and its path becomes photoFileName.
     */
    public void savePhoto() {
        if (readOnly) {
            getPhotoRepository().loadFile(photoFileName).into(getPhotoView());
            return;
        }

        CardImageHandler.LoadedImage loadedPhoto = getPhotoRepository().load(getCard());
        loadedPhoto.into(getPhotoView());
        photoFileName = loadedPhoto.path;
    }

    public boolean persistPhoto() {
        TextRenderer repository = getPhotoRepository();
        CardItem card = getCard();
        String fileName = photoFileName;
        boolean saved = true;

        // There are three cases. With no file name, the stored photo is deleted and the card's
        // reference cleared. A name that differs from the stored path is copied in under the
        // render type's prefix plus card.id, so card 7 gets that prefix followed by 7. An equal
        // name changes nothing. Only a failed copy returns false, and the card reference then
        // stays as it was.
        if (TextUtils.isEmpty(fileName)) {
            repository.directoryStore.deleteFile(repository.formatText(card));
            repository.applyText(card, null);
        } else if (!fileName.equals(repository.directoryStore.resolvePath(repository.formatText(card)))) {
            try {
                repository.applyText(card,
                        repository.directoryStore.save(fileName, repository.getRenderType().filenamePrefix + card.id).getName());
            } catch (Exception e) {
                Log.e("MY.MEMBERSHIP.CARD", "fail_save_card_photo", e);
                saved = false;
            }
        }
        return saved;
    }
}
