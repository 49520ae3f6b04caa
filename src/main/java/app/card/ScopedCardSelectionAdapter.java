package app.card;

import android.content.Context;

/**
 * Selection adapter that also keeps an owner object; the context is only used to build the
 * inflater.
 */
public final class ScopedCardSelectionAdapter extends CardSelectionAdapter {
  public Object owner;

  public ScopedCardSelectionAdapter(Context context, Object owner) {
    super(context);
    this.owner = owner;
  }
}
