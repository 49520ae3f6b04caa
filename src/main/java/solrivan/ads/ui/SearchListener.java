package solrivan.ads.ui;

import androidx.appcompat.widget.SearchView;

import e.a.a.i.b_2;

public final class SearchListener implements SearchView.OnQueryTextListener
{
    private final b_2 listener;

    /**
     * The listener is stored as given; null is not checked.
     */
    public SearchListener(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Each change of the query text goes to the listener.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        listener.onNext(newText);
        return true;
    }
}
