/*
 * Shows a card list that can be narrowed by name through an android Filter. getItemAt, getItem and
 * getCount all read items2, which is filled only by publishResults from the inherited items list.
 * The simple-card look comes from the pref_simple_mainlist preference, which defaults to false.
 */
package app.card;

import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card2.CardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CardListAdapter extends CardListAdapterBase implements Filterable {
    public List<CardItem> items2 = new ArrayList<>();

    @Override
    public boolean shouldUseSimpleCard() {
        return prefs.booleanField(prefs.context.getString(R.string.pref_simple_mainlist), false).get();
    }

    @Override
    public CardItem getItemAt(int position) {
        return items2.get(position);
    }

    @Override
    public int getCount() {
        return items2.size();
    }

    @Override
    public Filter getFilter() {
        return new CardFilter();
    }

    @Override
    public Object getItem(int position) {
        return items2.get(position);
    }

    public class CardFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence keyword) {
            final FilterResults results = new FilterResults();

            // An empty or null keyword returns the items list itself rather than a copy, so every
            // card is published.
            if (TextUtils.isEmpty(keyword)) {
                results.values = items;
                results.count = items.size();
                return results;

            } else {
                List<CardItem> matching = new ArrayList<>();
                // Both the keyword and each name are lowercased with the default locale, so the
                // test is a case-insensitive substring match. For example, "mart" matches a card
                // whose sortName is "E-Mart".
                String pattern = keyword.toString().toLowerCase(Locale.getDefault());

                for (CardItem card : items) {
                    String cardName = card.sortName.toLowerCase(Locale.getDefault());

                    if (cardName.contains(pattern)) {
                        matching.add(card);
                    }
                }

                results.values = matching;
                results.count = matching.size();
                return results;
            }
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clearing first means a result whose values are null leaves the list empty instead of
            // stale.
            items2.clear();

            if (filterResults.values != null) {
                // just add the filtered items
                //noinspection unchecked
                items2.addAll((List<CardItem>) filterResults.values);
            }
            notifyDataSetChanged();
        }
    }
}
