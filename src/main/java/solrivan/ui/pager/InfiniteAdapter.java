package solrivan.ui.pager;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.card.CardPagerActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class InfiniteAdapter<T> extends FragmentStateAdapter
{
	public SparseArray<Long> itemIds;

	public List<T> items;

	public InfiniteAdapter(FragmentActivity fragmentActivity, List<T> items)
	{
		super(fragmentActivity);
		// Copies the items, so later changes to the caller's list are not seen.
		this.items = new ArrayList<>();
		this.itemIds = new SparseArray<>();
		this.itemIds.clear();
		this.items.clear();
		this.items.addAll(items);
		// Every item's key is known from the start, so containsItem answers for restored pages too.
		for (T item : items) {
			this.itemIds.put((int) getItemKey(item), getItemKey(item));
		}
	}

	public abstract long getItemKey(T item);

	/**
	 * @return the item count times 1000 if there are 2 or more items
	 */
	@Override
	final public int getItemCount() {
		// with fewer than two items, disable infiniteness
		return items.size()<2?items.size():(items.size()*1000);
	}

	@Override
	final public long getItemId(int position)
	{
		// items must be non-empty. Pages repeat the list: 3 items give 3000 pages, and position
		// 1004 maps to item 2.
		int pos = position % items.size();
		// Key truncated to int, matching the int lookup in containsItem.
		return (int)getItemKey(items.get(pos));
	}

	@Override
	public final boolean containsItem(long itemId)
	{
		Long objId = itemIds.get((int) itemId);
		if (objId == null) {
			return false;
		}
		long cid = objId;
		// Works only when this is a CardPagerAdapter; any other subclass throws ClassCastException
		// here.
		return ((CardPagerActivity.CardPagerAdapter) this).items.contains(cid);
	}

	/**
	 * @param position  position in the ViewPager
	 * @return  position of the item represented by that page
	 */
	public int getRealPosition(int position) {
		return position % items.size();
	}
	
	/**
	 * @return  number of items represented by the ViewPager
	 */
	public int getRealCount() {
		return items.size();
	}
}
