/*
 * Lists membership brands for a search screen, each row showing a brand icon and title. allCards
 * holds the full set and displayedCards holds the rows now shown. The inner CardFilter matches a
 * query against each brand's keyword on the Filter worker thread. publishResults then passes the
 * matches to updateCards, which replaces displayedCards and redraws the list. allCards must be
 * assigned before a non-empty query is filtered.
 */
package app.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card2.MembershipBrand;
import d.b.a.b.views.SimpleCardHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CardSearchAdapter extends BaseAdapter implements Filterable {
	public Context context;
	/**
	 * Only displayedCards has an initial value, an empty list, so getCount is 0 until updateCards
	 * runs; allCards stays unset until it is assigned from outside.
	 */
	public List<MembershipBrand> allCards, displayedCards = new ArrayList<MembershipBrand>();
	
	/**
	 * Copies the given items into displayedCards rather than keeping the list itself, so later
	 * changes to allCards or to a filter result leave the shown rows alone; null yields an empty
	 * list.
	 */
	public void updateCards(List<MembershipBrand> cards) {
		displayedCards.clear();
		if (cards != null) {
			displayedCards.addAll(cards);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return displayedCards.size();
	}
	
	@Override
	public Filter getFilter() {
		// A new filter on each call; CardFilter keeps no state of its own and reads allCards when
		// it filters.
		return new CardFilter();
	}
	
	@Override
	public Object getItem(int position) {
		return displayedCards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a row slot, not a brand, and changes
		// after filtering.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SimpleCardHolder holder;
		// Only a fresh row is inflated and its two child views looked up; the SimpleCardHolder
		// stored as the tag lets recycled rows skip the findViewById calls.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_card_template, null);
			holder = new SimpleCardHolder();
			holder.root = convertView;
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_card_template_name);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img_card_template_icon);
			convertView = holder.root;
			convertView.setTag(holder);
		} else {
			holder = (SimpleCardHolder) convertView.getTag();
		}
		
		MembershipBrand item = displayedCards.get(position);
		holder.iconView.setImageResource(item.iconRes);
		holder.nameView.setText(item.title);
		return convertView;
	}

	public class CardFilter extends Filter {
	
		@Override
		public FilterResults performFiltering(CharSequence query) {
			FilterResults results = new FilterResults();
			
			// For empty search strings, return all cards.
			if (TextUtils.isEmpty(query)) {
				// An empty query returns the allCards list itself, without the GENERAL entry that
				// a non-empty query adds.
				List<MembershipBrand> filterResults = allCards;
				results.values = filterResults;
				results.count = filterResults.size();
				return results;
			}

			List<MembershipBrand> cards = allCards;
			// The query and each keyword are both lowercased in the default locale, so the match
			// ignores case; for example, the query "Mart" matches the keyword "SuperMART".
			String keyword = query.toString().toLowerCase(Locale.getDefault());
			List<MembershipBrand> filteredCards = new ArrayList<MembershipBrand>();
			for (MembershipBrand each : cards) {
				String label = each.keyword.toLowerCase(Locale.getDefault());
				if (label.contains(keyword)) {
					filteredCards.add(each);
				}
			}
			
			// Add the general tag.
			filteredCards.add(0, MembershipBrand.GENERAL);

			// Because GENERAL is added at index 0 even when nothing matched, a non-empty query
			// always yields at least one row.
			results.values = filteredCards;
			results.count = filteredCards.size();
			return results;
	    }
	
		@Override
		public void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread, so updateCards can safely change displayedCards and notify
			// the list here.
			List<MembershipBrand> filteredCards = (List<MembershipBrand>) results.values;
			updateCards(filteredCards);
		}
	}
}
