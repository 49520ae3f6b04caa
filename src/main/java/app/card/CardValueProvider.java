/*
 * Supplies the held card as the value, running CardEditActivity.prepareCard on it at each call and
 * returning that same object.
 */
package app.card;

import app.card.editor.ValueHolder;
import app.card2.CardItem;

public final class CardValueProvider implements ValueHolder.ValueSupplier {
	  public final CardItem card;

	  public CardValueProvider(CardItem card) {
	    this.card = card;
	  }

	  @Override
	  public final Object getValue() {
	    CardItem local = card;
	    CardEditActivity.prepareCard(local);
	    return local;
	  }
	}
