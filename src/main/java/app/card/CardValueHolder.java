package app.card;

import app.card.editor.ValueHolder;
import app.card2.CardItem;

public final class CardValueHolder implements ValueHolder.ValueSupplier {
	  public final CardItem card;

	  public CardValueHolder(CardItem card) {
	    this.card = card;
	  }

	  @Override
	  public final Object getValue() {
	    CardItem local = card;
	    // Returns the held card itself, after GroupEditActivity.passThrough has been applied to
	    // it.
	    GroupEditActivity.passThrough(local);
	    return local;
	  }
	}
