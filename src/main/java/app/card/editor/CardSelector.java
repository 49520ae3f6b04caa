package app.card.editor;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import b.z.i0;

import app.card2.CardItem;
import app.card2.CardStore;
import app.card2.CardType;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The checkable card list of the group editor: every card (not group), with the group's children
 * checked.
 */
public class CardSelector extends CardEditorBase
{
    public CardStore cardStore;
    public Activity activity;
    public LinearLayout container;
    public List<CardItem> cards;
    public Set<Long> selectedIds = new HashSet<>();

    /**
     * A read-only selector keeps selectedIds as restored; otherwise they are the group's children.
     */
    public void loadCards(boolean readOnly, ValueHolder<CardItem> cardHolder) throws IOException {
        this.readOnly = readOnly;
        this.cardHolder = cardHolder;
        cards = cardStore.loadByKind(CardType.CARD, true);
        if (!readOnly) {
            selectedIds = i0.toSet(getCard().childIds);
        }
    }

    public void toggleCard(CardItem card, CheckedTextView view, View clicked) {
        view.toggle();
        if (view.isChecked()) {
            selectedIds.add(card.id);
        } else {
            selectedIds.remove(card.id);
        }
    }
}
