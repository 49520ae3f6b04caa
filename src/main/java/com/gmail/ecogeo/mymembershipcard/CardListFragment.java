/*
 * Lists cards and groups. loadCards fetches entries from cardRepository and hands them to
 * showCards, which shows or hides the ad container and a welcome panel, copies the entries into
 * the adapter, applies the filter text through filterCards and then sets the adapter on the list.
 * The adapter keeps two lists: items holds every loaded entry and items2 holds what filterCards
 * selects for display. The store, event poster, views and adapter are public fields that must be
 * set before loadCards runs.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.common.ErrorReporter;
import app.common.EventPoster;
import app.card.CardListAdapter;
import app.card2.CardItem;
import app.card2.CardStore;
import d.b.a.b.brightness.UpdateEvent;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public class CardListFragment
        extends ListFragment
{
    public CardStore cardRepository;

    public EventPoster navigator;

    public TextView emptyView;
    public ViewGroup adContainer;

    /**
     * Inflated from its stub the first time the store is found empty and reused after that; null
     * until then.
     */
    public View welcomePanel;

    public CardListAdapter cardAdapter;

    public void loadCards(final String filterQuery) {

        // A fetch error goes to a toast; a result reaches showCards together with the filterQuery
        // given to this call.
        Single.fromCallable(() -> cardRepository.loadCards(true, true))
                .compose(i0::inBackground)
                .to(i0.autoDisposable(getViewLifecycleOwner()))
                .subscribe(cards -> showCards(filterQuery, cards)
                        , error -> ErrorReporter.showErrorToast(getContext(), error));
    }

    /**
     * With isAdapterChanged false, the caller must refresh the list itself, as showCards does
     * through setListAdapter(cardAdapter).
     */
    public final void filterCards(String query, boolean isAdapterChanged) {
        // A null query and a zero-length query both take this branch and show every loaded item.
        if (TextUtils.isEmpty(query)) {
            // The empty-list message depends on whether a search is active.
            emptyView.setText(R.string.info_card_empty);
            List<CardItem> allItems = cardAdapter.items;
            cardAdapter.items2.clear();
            if (allItems != null) {
                // items2 (the shown list) becomes a copy of allItems. If allItems is null, it stays empty.
                cardAdapter.items2.addAll(allItems);
            }
            if (isAdapterChanged) {
                cardAdapter.notifyDataSetChanged();
            }
        }
        else {
            emptyView.setText(R.string.eco_info_search_result_empty);
            // The adapter's Filter works asynchronously and calls back with the result count, so
            // the refresh happens in that callback, not when filter returns.
            cardAdapter.getFilter()
                    .filter(query, filterCount -> {
                        if (isAdapterChanged) {
                            cardAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    public void showCards(String filterQuery, List<CardItem> items) throws Throwable {
        // For example, a list of only groups hides the ad container, and a single card among them
        // shows it.
        i0.setVisible(adContainer, isAdContainerVisible(items));

        // The welcome panel follows whether the store is empty, not whether the passed items are.
        if (cardRepository.isEmpty()) {
            if (welcomePanel == null) {
                // A ViewStub can only be inflated once, so the inflated panel is kept in
                // welcomePanel and its buttons are wired just that once.
                ViewStub welcomeStub = requireView().findViewById(R.id.pannel_welcome);
                welcomePanel = welcomeStub.inflate();
                welcomePanel.findViewById(R.id.btn_add_card)
                        .setOnClickListener(v -> {
                            navigator.post(UpdateEvent.START_ADD_CARD);
                        });
                welcomePanel.findViewById(R.id.btn_open_menu)
                        .setOnClickListener(v -> {
                            navigator.post(UpdateEvent.OPEN_MENU);
                        });
            }
            i0.setVisible(welcomePanel, true);
        }
        else {
            i0.setVisible(welcomePanel, false);
        }

        // The adapter's items are replaced before filtering, so filterCards works on the new list.
        cardAdapter.items.clear();
        cardAdapter.items.addAll(items);
        filterCards(filterQuery, false);
        setListAdapter(cardAdapter);
    }

    // The ad container is shown only when at least one entry is a card rather than a group
    private boolean isAdContainerVisible(List<CardItem> items) {
        // Returns true at the first non-group entry; an empty list, or one made only of groups,
        // gives false.
        for (CardItem item : items) {
            if (item.isGroup) {
                continue;
            }
            return true;
        }
        return false;
    }
}
