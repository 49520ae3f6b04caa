/*
 * Base for the editor parts: it holds the read-only flag and the holder that getCard reads the
 * current card from on each call.
 */
package app.card.editor;

import app.card2.CardItem;

public abstract class CardEditorBase
{
    public boolean readOnly;
    public ValueHolder<CardItem> cardHolder;

    public CardItem getCard() {
        if (cardHolder.value == null)
            throw new UnsupportedOperationException();
        return cardHolder.value.getValue();
    }
}
