/*
 * Shows each card or group as a checkable row in which checked means the item is hidden. Each bind
 * copies the item's hidden flag into the ListView's checked state, and a tap flips both. Edits
 * therefore live only in the CardItem objects of cards until something writes that list back.
 */
package app.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card2.CardItem;

import java.util.ArrayList;
import java.util.List;

public class CardSelectionAdapter extends BaseAdapter {
	public final LayoutInflater inflater;
	public List<CardItem> cards = new ArrayList<CardItem>();
	
	public CardSelectionAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		return this.cards.size();
	}

	public Object getItem(int position) {
		return this.cards.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final CheckedTextView checkboxText;
		if (convertView == null) {
			checkboxText = (CheckedTextView) inflater.inflate(R.layout.item_card_selection, null);
		} else {
			checkboxText = (CheckedTextView) convertView;
		}
		final CardItem item = cards.get(position);
		// The listener is set again on every bind, so a recycled row toggles the item now at this
		// position, not the one it showed before.
		checkboxText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleItem(item, parent, position, v);
			}
		});
		
		checkboxText.setText(item.sortName);
		checkboxText.setBackgroundResource(item.isGroup ? R.drawable.bg_group_immutable : R.drawable.bg_card_immutable);
		
		// The parent must be a ListView or the cast throws. The ListView, not the row view, holds
		// the checked state, so it is set from hidden on every bind.
		ListView list = (ListView) parent;
		list.setItemChecked(position, item.hidden);
		return checkboxText;
	}
	
	public void toggleItem(CardItem item, ViewGroup parent, int position, View view) {
		CheckedTextView checkboxText = (CheckedTextView) view;
		// The new state is the view's current one flipped: tapping a checked row sets hidden to
		// false and unchecks it, and tapping an unchecked row does the reverse.
		boolean checked = !checkboxText.isChecked();
		item.hidden = checked;
		ListView list = (ListView) parent;
		list.setItemChecked(position, checked);
	}
}
