/*
 * Manages a card or group icon. showIconSourceDialog offers built-in icons, a gallery pick or a
 * reset, and each path ends by setting iconFileName and updating getIconView(). iconFileName is
 * the shared state read by confirmIconReset, clearIcon and persistIcon; null or empty means no
 * icon. saveIcon loads what is shown when editing starts, and persistIcon writes the chosen file
 * into the card's icon storage.
 */
package app.card.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;
import com.gmail.ecogeo.mymembershipcard.view.CardTemplateDialog_;

import solrivan.util.AppUtils;
import app.card2.CardItem;
import app.card2.MembershipBrand;
import app.card.images.CardImageHandler;
import app.card.images.IconRenderer;
import app.card.images.ImageKind;
import app.card.images.ImageSourceOption;

public abstract class IconEditorBase extends CardEditorBase
{
    public AppCompatActivity activity;
    public abstract ImageView getIconView();
    public abstract IconRenderer getIconRepository();
    public String iconFileName;

    public void showIconSourceDialog() {
        // The flag decides whether the list has three entries or two. It is also passed to
        // ImageSourceOption.fromIndex, so the chosen index is read against the same list.
        final boolean enableBuiltin = AppUtils.isKoreanLocale();

        final Context context = activity;

        String[] options;
        if (enableBuiltin) {
            options = new String[]{
                context.getString(ImageSourceOption.FROM_BUILTIN.typeNameRes),
                context.getString(ImageSourceOption.FROM_GALLERY.typeNameRes),
                context.getString(ImageSourceOption.RESET.typeNameRes)
            };
        } else {
            options = new String[]{
                context.getString(ImageSourceOption.FROM_GALLERY.typeNameRes),
                context.getString(ImageSourceOption.RESET.typeNameRes)
            };
        }

        i0.chooseOne(context, R.string.title_cardngroup_icon, options, -1, index -> {
                    ImageSourceOption imageSourceOption = ImageSourceOption.fromIndex(index, enableBuiltin);
                    if (imageSourceOption == ImageSourceOption.FROM_GALLERY) {
                        getIconRepository().pickFromGallery(activity, 23434);
                    } else if (imageSourceOption == ImageSourceOption.FROM_BUILTIN) {
                        showBuiltinDialog();
                    } else if (imageSourceOption == ImageSourceOption.RESET) {
                        confirmIconReset();
                    }
            });
    }

    public final void showBuiltinDialog() {
        FragmentManager fm = activity.getSupportFragmentManager();
        
        CardTemplateDialog_.Builder builder = CardTemplateDialog_.builder();
        CardTemplateDialog_ fragment = new CardTemplateDialog_();
        fragment.setArguments(builder.args());
        
        // The dialog's choice lands in applyBuiltinIcon, which treats MembershipBrand.GENERAL as a
        // request to clear the icon.
        fragment.listener = this::applyBuiltinIcon;
        
        // dismissBuiltinDialog looks the fragment up by this tag, so the two strings must stay
        // equal.
        fragment.show(fm, "builtin_icon_dialog");
    }

    public void dismissBuiltinDialog() {
        Fragment dialog = activity.getSupportFragmentManager()
            .findFragmentByTag("builtin_icon_dialog");

        if (dialog != null) {
            DialogFragment dialogFragment = (DialogFragment) dialog;
            dialogFragment.dismiss();
        }
    }

    public final void applyBuiltinIcon(MembershipBrand brand) {
        // GENERAL clears the icon. For any other brand, loadIcon draws the icon and returns its
        // file name, and an empty name counts as a failure.
        if (brand == MembershipBrand.GENERAL) {
            clearIcon();
            return;
        }

        iconFileName = getIconRepository().loadIcon(brand, getIconView());
        if (TextUtils.isEmpty(iconFileName))
            i0.toast(activity, R.string.fail_cardngroup_icon_process);
    }

    public final void confirmIconReset() {
        // With no icon there is nothing to reset, so no confirmation dialog appears.
        if (TextUtils.isEmpty(iconFileName)) {
            return;
        }

        i0.confirm(activity, R.string.cardngroup_icon, R.string.confirm_cardngroup_icon_reset, this::clearIcon);
    }

    /**
     * Reached both from the reset confirmation and from choosing GENERAL. In the second case there
     * may be no icon, which the check below handles.
     */
    public final void clearIcon() {
        // Returns early when TextUtils.isEmpty holds for iconFileName, so the view is left as it is.
        if (TextUtils.isEmpty(iconFileName)) {
            return;
        }

        i0.clearImage(getIconView());
        // Nulling the name makes persistIcon delete the stored icon and clear card.iconPath on
        // save.
        iconFileName = null;
        getIconRepository().loadFile(null).into(getIconView());
    }

    public void onIconResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED)
            return;

        // A cancelled result returns silently. Anything other than RESULT_OK with data gets the
        // failure warning.
        if (!(resultCode == Activity.RESULT_OK && data != null)) {
            i0.toast(activity, R.string.fail_cardngroup_icon_process);
            return;
        }

        iconFileName = getIconRepository().onCropResult(data, getIconView());
    }

    /**
     * Read-only mode shows the current iconFileName. Otherwise, a card without a parent group
     * loads its own icon and records the path. A card inside a group takes the group's icon via
     * loadIcon, and an empty result is treated as a failure.
     */
    public void saveIcon() {
        if (readOnly) {
            getIconRepository().loadFile(iconFileName).into(getIconView());
            return;
        }

        if (getCard().parentGroup == null) {
            CardImageHandler.LoadedImage icon = getIconRepository().load(getCard());
            icon.into(getIconView());
            iconFileName = icon.path;
        } else {
            iconFileName = getIconRepository().loadIcon(getCard().parentGroup, getIconView());

            if (TextUtils.isEmpty(iconFileName))
                i0.toast(activity, R.string.fail_cardngroup_icon_process);
        }
    }

    public boolean persistIcon() {
        CardImageHandler repository = getIconRepository();
        CardItem card = getCard();
        String fileName = iconFileName;
        boolean saved = true;

        // This mirrors persistPhoto, using card.iconPath and the ICON prefix plus card.id.
        if (TextUtils.isEmpty(fileName)) {
            repository.directoryStore.deleteFile(card.iconPath);
            card.iconPath = null;
        } else if (!fileName.equals(repository.directoryStore.resolvePath(card.iconPath))) {
            try {
                // The stored name is ICON's prefix plus card.id, so a card with id 7 is saved as
                // that prefix followed by 7.
                card.iconPath = repository.directoryStore.save(fileName, ImageKind.ICON.filenamePrefix + card.id).getName();
            } catch (Exception e) {
                Log.e("MY.MEMBERSHIP.CARD", "fail_save_icon", e);
                // On failure, card.iconPath keeps its earlier value.
                saved = false;
            }
        }
        return saved;
    }
}
