/*
 * Forwards every query text change to an RxJava PublishSubject. Submits are left to SearchView.
 */
package solrivan.ads.ui;

import androidx.appcompat.widget.SearchView;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class SearchListener implements SearchView.OnQueryTextListener
{
    private final PublishSubject<String> listener;

    public SearchListener(PublishSubject<String> listener) {
        this.listener = listener;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets SearchView perform its default submit action.
        return false;
    }

    /**
     * Each change of the query text goes to the listener.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        listener.onNext(newText);
        // True marks the change as handled by this listener.
        return true;
    }
}
