package app.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card2.CardItem;
import com.woxthebox.draglistview.DragItemAdapter;

/**
 * Binds CardItem rows from the adapter's item list. context must be set before binding, because bindCard reads
 * it for hidden names.
 */
public class CardSortAdapter extends DragItemAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardSortViewHolder h = (CardSortViewHolder) holder;

        bindCard(h, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_sort, parent, false);
        return new CardSortViewHolder(itemView);
    }

    public Context context;

    public static class CardSortViewHolder extends DragItemAdapter.ViewHolder {
        public TextView nameView;

        public CardSortViewHolder(View itemView) {

            // img_drag_handle 뷰를 잡아서 항목을 끌 수 있다.
            super(itemView, R.id.img_drag_handle, false);
            nameView = itemView.findViewById(R.id.txt_card_name);
        }
    }

    public void bindCard(CardSortViewHolder holder, int position) {
        // The base binding runs first; the item is then read from the item list at the same position.
        super.onBindViewHolder(holder, position);
        CardItem item = (CardItem) getItemList().get(position);

        if (item.hidden) {
            // Hidden cards show their name inside the card_name_hidden format.
            holder.nameView.setText(context.getString(R.string.card_name_hidden, item.sortName));

        } else {
            holder.nameView.setText(item.sortName);
        }

        holder.itemView.setBackgroundResource(
                item.isGroup ? R.drawable.bg_group_immutable : R.drawable.bg_card_immutable);
        // CardSortItemBinder reads this tag back to style the drag ghost.
        holder.itemView.setTag(item);
    }

    /** Card and group ids are unique across both, so the id keeps each row apart while dragging. */
    @Override
    public long getUniqueItemId(int position) {
        return ((CardItem) getItemList().get(position)).id;
    }
}
