package solrivan.ads.ui;

import androidx.appcompat.widget.SearchView;

import e.a.a.i.b_2;

public final class SearchListener implements SearchView.l
{
    private final b_2 listener;

    /**
     * The listener is stored as given; null is not checked.
     */
    public SearchListener(b_2 listener) {
        this.listener = listener;
    }
}
