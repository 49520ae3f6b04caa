package app.card;

import android.content.Context;

/**
 * Search adapter that also keeps an owner object and sets the inherited context, which getView
 * uses to inflate rows.
 */
public final class ScopedCardSearchAdapter extends CardSearchAdapter {
  public Context localContext;
  public Object owner;

  public ScopedCardSearchAdapter(Context context, Object owner) {
    this.localContext = context;
    this.owner = owner;
    this.context = context;
  }
}
