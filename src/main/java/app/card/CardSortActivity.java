/*
 * Lets the user reorder cards and groups by dragging in a DragListView backed by CardSortAdapter.
 * loadCards reads the list from CardStore. onCardsLoaded hands the list to the adapter and swaps
 * in the empty view when it is empty. autoSort reorders the adapter's list in place with
 * CardSortComparator. SaveOrderAction later saves whatever order the adapter's list holds.
 */
package app.card;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import b.z.i0;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;
import com.gmail.ecogeo.mymembershipcard.free.R;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;

import app.card2.CardItem;
import app.card2.CardSortComparator;
import app.card2.CardStore;
import app.common.ErrorReporter;

import java.util.Collections;
import java.util.List;

public class CardSortActivity extends BaseEditActivity {
    public TextView emptyView;
    public NativeAdTemplateView nativeAd;
    public DragListView dragList;
    public CardSortAdapter sortAdapter;
    public CardStore repository;

    public List loadCards() throws Exception {
        return repository.loadCards(false, true);
    }

    public void onCardsLoaded(List data) throws Throwable {
        sortAdapter.setItemList(data);

        // Visibility changes only for an empty list; a non-empty result leaves both views as they
        // were.
        if (data.isEmpty()) {
            i0.setVisible(emptyView, true);
            i0.setVisible(dragList, false);
        }
    }

    public void handleError(Throwable e) throws Throwable {
        ErrorReporter.showErrorToast(this, e);
    }

    public void autoSort() {
        // The adapter's own list is sorted in place, so notifyDataSetChanged alone redraws the
        // rows.
        Collections.sort(sortAdapter.getItemList(), new CardSortComparator());

        sortAdapter.notifyDataSetChanged();
    }

    public static class CardSortItemBinder extends DragItem {
        public CardSortItemBinder(Context context) {
            super(context, R.layout.item_card_sort);
        }

        // 드래그하는 동안 보여줄 뷰에 누른 항목의 이름과 모양을 옮긴다.
        @Override
        public void onBindDragView(View clickedView, View dragGhostView) {
            TextView clickedTextView = clickedView.findViewById(R.id.txt_card_name);
            TextView dragView = dragGhostView.findViewById(R.id.txt_card_name);
            CardItem card = (CardItem) clickedView.getTag();

            dragView.setText(clickedTextView.getText());
            // The card comes from the tag that CardSortAdapter.bindCard sets, and hidden cards get
            // a grey name on the drag ghost.
            dragView.setTextColor(card.hidden ? Color.GRAY : Color.BLACK);

            int itemIcon = card.isGroup ? R.drawable.bg_group_immutable : R.drawable.bg_card_immutable;
            dragGhostView.setBackgroundResource(itemIcon);
            dragGhostView.setPressed(true);
        }

    }
}
