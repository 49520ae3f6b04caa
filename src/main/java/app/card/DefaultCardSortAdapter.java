/*
 * Concrete CardSortAdapter that keeps the given context and data and sets the inherited context,
 * which bindCard reads for hidden names.
 */
package app.card;

import android.content.Context;

public final class DefaultCardSortAdapter extends CardSortAdapter {
	public Object data;
    public Context context5;

	public DefaultCardSortAdapter(Context appContext, Object data) {
        this.context5 = appContext;
        this.data = data;
        context = appContext;
    }
}
