/*
 * Edits or creates a card group: its name, icon, color and the set of member cards picked from a
 * checked list. Like the card editor, it restores the icon path, color and selected card ids after
 * recreation and, once state has been saved, keeps its in-memory group and binds its sections
 * read-only. Icon picks are routed through EasyImage back to a crop, and the crop result goes to
 * the icon section. The group is loaded or created, attached to the sections through one shared
 * holder, then shown with one checkable row per candidate card.
 */
package app.card;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;

import b.z.i0;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;
import com.gmail.ecogeo.mymembershipcard.GroupDetailActivity_;
import com.gmail.ecogeo.mymembershipcard.free.R;

import app.common.ErrorReporter;
import app.card2.CardItem;
import app.card2.CardRepository;
import app.card2.CardStore;
import app.card.editor.CardSelector;
import app.card.editor.ColorEditor;
import app.card.editor.GroupIconEditorBase;
import app.card.editor.ValueHolder;
import app.card.images.CameraPhotoCleaner;
import d.b.a.b.widget.WidgetUpdater;

import pl.aprilapps.easyphotopicker.EasyImage;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class GroupEditActivity extends BaseEditActivity {

    public CardStore recordRepo;

    public CardRepository groupRepo;

    public EditText nameInput;

    public GroupIconEditorBase groupIconSection;

    public ColorEditor colorSection;

    public CardSelector groupListSection;

    public WidgetUpdater widgetMapper;

    public NativeAdTemplateView adView;

    public long groupId;

    public CardItem currentGroup;

    public void reportError(Throwable t) throws Throwable {
        ErrorReporter.showErrorToast(this, t);
    }

    @Override
    public void onPause() {
        super.onPause();
        colorSection.dismissColorDialog();
        // Closes any open color or built-in icon dialog whenever the screen pauses.
        groupIconSection.dismissBuiltinDialog();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys written here must match the ones read back in onCreate.
        outState.putString("iconImagePath", groupIconSection.iconFileName);
        outState.putInt("currentColor", colorSection.selectedColor);

        // 아래 어느 한 줄 에러 발생하면 조사 해보자, 에러 위치 잘 안나옴.
        outState.putLongArray(
                "selected_card_ids",
                i0.toArray(groupListSection.selectedIds));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing icon path gives null and a missing color gives 0, while a missing id array
        // leaves the section's current selectedIds unchanged.
        if (savedInstanceState != null) {
            groupIconSection.iconFileName =
                    savedInstanceState.getString("iconImagePath");
            colorSection.selectedColor =
                    savedInstanceState.getInt("currentColor");

            long[] val = savedInstanceState.getLongArray("selected_card_ids");
            if (val != null) {
                groupListSection.selectedIds = i0.toSet(val);
            }
        }
    }

    public static boolean forwardActivityResult(GroupEditActivity activity, int requestCode, int resultCode, Intent data, Uri imageUri) {
        return activity.handleActivityResult(requestCode, resultCode, null, imageUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the icon codes are handled here; every other code goes to EasyImage, whose callback
        // re-enters with the first picked file's Uri and a null Intent.
        if (handleActivityResult(requestCode, resultCode, data, null)) {
            return;
        }

        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new CameraPhotoCleaner(getApplicationContext()) {
            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource configuration, int requestCode) {
                Uri imageUri = Uri.fromFile(imageFiles.get(0));
                forwardActivityResult(GroupEditActivity.this, requestCode, resultCode, null, imageUri);
            }
        });
    }

    /**
     * For example, a pick result with code 23435 starts a crop of imageUri that asks for 23436;
     * when that crop returns, the 23436 case passes resultCode and its Intent to onIconResult. Any
     * other code returns false.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data, Uri imageUri) {
        switch (requestCode) {
            case 23434:
            case 23435:
                groupIconSection.getIconRepository().startCrop(groupIconSection.activity, imageUri, 23436);
                return true;

            case 23436:
                groupIconSection.onIconResult(resultCode, data);
                return true;
        }
        return false;
    }

    /**
     * After a state save the in-memory group is reused; a positive groupId loads the stored item,
     * which must be a group or IllegalArgumentException is thrown; otherwise a new group gets the
     * current time in milliseconds as its id.
     */
    public final CardItem loadOrCreateGroup() throws IOException {
        if (stateSaved) {
            return currentGroup;
        }
        if (isExistingGroup()) {
            CardItem group = recordRepo.findById(groupId);
            if (group.isGroup) {
                return group;
            } else {
                throw new IllegalArgumentException("No Group.");
            }
        }
        CardItem group = new CardItem();
        group.id = System.currentTimeMillis();
        group.isGroup = true;
        return group;
    }

    public final boolean isExistingGroup() {
        return groupId > 0;
    }

    /**
     * The icon, color and member list sections share one holder around the group, and loadCards
     * also receives the read-only flag, which is fixed from stateSaved.
     */
    public CardItem attachSections(CardItem group) throws Throwable {
        boolean readOnly = stateSaved;

        ValueHolder cardHolder = new ValueHolder<>();
        cardHolder.value = new CardValueHolder(group);

        groupIconSection.readOnly = readOnly;
        groupIconSection.cardHolder = cardHolder;

        colorSection.readOnly = readOnly;
        colorSection.cardHolder = cardHolder;

        groupListSection.loadCards(readOnly, cardHolder);

        return group;
    }

    /**
     * Must run after attachSections. Stops after the color when groupListSection.cards is null, so
     * no rows are built; an empty list shows the standard empty view instead.
     */
    public void showGroup(CardItem group) throws Throwable {
        currentGroup = group;

        nameInput.setText(group.sortName);

        groupIconSection.saveIcon();

        if (!colorSection.readOnly) {
            colorSection.selectedColor = colorSection.getCard().level;
        }
        colorSection.showColor(colorSection.selectedColor);

        List<CardItem> cards = groupListSection.cards;
        if (cards == null) { return; }

        if (cards.isEmpty()) {
            groupListSection.activity.findViewById(android.R.id.empty)
                    .setVisibility(View.VISIBLE);
        } else {
            LayoutInflater inflater = groupListSection.activity.getLayoutInflater();
            for (CardItem card : groupListSection.cards) {
                // Inflated with no parent, so the row has layout params only after addView; the
                // later cast to MarginLayoutParams depends on the params type the container
                // assigns.
                CheckedTextView view = (CheckedTextView) inflater.inflate(R.layout.item_card_selection, null);

                view.setText(card.sortName);
                view.setChecked(groupListSection.selectedIds.contains(card.id));
                // The listener captures this card and its row and hands both to toggleCard along
                // with the clicked view.
                view.setOnClickListener(view1 -> groupListSection.toggleCard(card, view, view1));

                groupListSection.container.addView(view);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // Set on the params already attached to the row; the margin is in pixels, not dp.
                layoutParams.topMargin = 5;
            }
        }
    }

    /**
     * A newly created group opens its detail screen with ADD_CONTINUE set; an existing group just
     * finishes.
     */
    public void openGroupDetail() {
        if (!isExistingGroup()) {
            GroupDetailActivity_.GroupDetailIntentBuilder builder = GroupDetailActivity_.intentBuilder(this);
            builder.extra("GROUP_ID", currentGroup.id);
            builder.extra("ADD_CONTINUE", true);
            builder.start();
        }
        finish();
    }

    public static CardItem passThrough(CardItem group) {
        return group;
    }

}
