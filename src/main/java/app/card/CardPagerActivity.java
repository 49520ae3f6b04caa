/*
 * Shows cards in a ViewPager2 that looks endless. setupPager builds a CardPagerAdapter from card
 * ids and jumps far out in virtual positions. Each page change then shows the real page number and
 * the card name. Deleting a card removes it from storage, then either finishes the activity when
 * it was the last card or drops it from the adapter and re-centres the pager. Other change events
 * make the visible detail fragment reload.
 */
package app.card;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.CardDetailFragment;
import com.gmail.ecogeo.mymembershipcard.CardDetailFragment_;
import com.gmail.ecogeo.mymembershipcard.free.R;

import app.common.ErrorReporter;
import app.card2.CardItem;
import app.card2.CardRepository;
import app.card2.CardStore;
import solrivan.ui.pager.InfiniteAdapter;
import d.b.a.b.brightness.UpdateEvent;

import java.io.IOException;
import java.util.List;

public class CardPagerActivity extends BaseMenuActivity {
    /**
     * True for every UpdateEvent value, not only CARD_DELETED.
     */
    public static boolean isCardDeleted(Object data) throws Throwable {
        return data instanceof UpdateEvent;
    }

    public ViewGroup container;
    public CardPagerAdapter adapter;
    public ViewPager2 pager;
    public TextView pageIndicator;
    /**
     * This real index is added to the virtual start offset, so the pager opens on this card.
     */
    public int startPosition = 0;
    public long cardId = -1;
    public CardRepository storage;
    public CardStore repository;

    public final void setupPager(List<Long> cardIds) {
        i0.setVisible(container, !cardIds.isEmpty());

        CardPagerAdapter adapter = new CardPagerAdapter(this, cardIds);
        this.adapter = adapter;

        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Deferred with post instead of running inside the callback. If the fragment is
                // still missing, showPage simply returns.
                pager.post(() -> showPage(position));
            }
        });

        // 카드 수의 500배 위치에서 시작해서 무한히 스크롤 되는것처럼 연출한다. (가상 위치와 포지션은 다르다.)
        pager.setCurrentItem(adapter.items.size() * 500 + startPosition, false);
    }

    /**
     * Finds the detail fragment for a virtual pager position and returns its current card. When no
     * fragment exists yet, it logs an error and returns null.
     */
    public final CardItem getCardAt(final int position) {
        CardDetailFragment frag = (CardDetailFragment) i0.pagerFragment(getSupportFragmentManager(), pager, position);

        if (frag == null) {
            Log.e("MY.MEMBERSHIP.CARD", "카드 상세정보 프레그먼트가 없음. position = " + position);
            return null;
        }

        return frag.currentCard;
    }

    public void deleteCard(CardItem card) {
        try {
            storage.deleteCard(card);
            finishDeletion(card);

        } catch (IOException e) {
            final Context appContext = getApplicationContext();
            Log.e("APPLOG", appContext.getString(R.string.eco_fail_delete), e);
            Toast.makeText(appContext, R.string.eco_fail_delete, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 인덱스 {@code position}에 위치한 카드를 화면에 보여준다.
     */
    public void showPage(int position) {
        final CardItem card = getCardAt(position);
        if (card == null) return;

        // For example, if getRealPosition gives 2 and getRealCount gives 4, the indicator reads
        // "3/4".
        int pageNo = adapter.getRealPosition(position) + 1;

        pageIndicator.setText(pageNo + "/" + adapter.getRealCount());

        setActionBarTitle(card.sortName);
    }

    /**
     * {@link #cardId}에 해당하는 카드를 불러온다.
     */
    public CardItem loadCard() throws Exception {
        return repository.findById(cardId);
    }

    public List buildCardList(CardItem card) throws Throwable {
        return repository.loadChildren(card, true);
    }

    public void handleError(Throwable e) throws Throwable {
        ErrorReporter.showErrorToast(this, e);
    }

    public final void finishDeletion(CardItem deleted) {
        eventSource.post(UpdateEvent.CARD_DELETED);
        Toast.makeText(this, getString(R.string.eco_success_delete), Toast.LENGTH_SHORT).show();

        // With one card left there is no other page to show, so the activity closes instead.
        if (adapter.items.size() == 1) {
            finish();

        } else {
            // 삭제된 카드를 어댑터에서 지운다.
            Long deletedId = deleted.id;
            adapter.itemIds.remove((int) adapter.getItemKey(deletedId));
            adapter.items.remove(deletedId);

            adapter.notifyDataSetChanged();
            // Jumps without animation to 500 times the new card count, like setupPager but without
            // startPosition.
            pager.setCurrentItem(adapter.items.size() * 500, false);
        }
    }

    public final void onCardChanged(Object data) {
        // Deletions are handled in finishDeletion, so this refresh is skipped for them.
        if (data == UpdateEvent.CARD_DELETED) return;

        FragmentManager fm = getSupportFragmentManager();
        CardDetailFragment frag = (CardDetailFragment) i0.pagerFragment(fm, pager, pager.getCurrentItem());

        if (frag != null) {
            frag.loadCard();
        }

        // The position is captured now, so the posted showPage uses the page that was current when
        // the event arrived.
        final int current = pager.getCurrentItem();

        pager.post(() -> showPage(current));
    }


    public static class CardPagerAdapter extends InfiniteAdapter {
        public CardPagerAdapter(FragmentActivity fm, List<Long> ids) {
            super(fm, ids);
        }

        @Override
        public long getItemKey(Object itemId) {
            // Each item is a Long card id, so the id serves as its own key.
            return (Long) itemId;
        }

        @Override
        public Fragment createFragment(int position) {
            // The adapter position is virtual. getRealPosition turns it into an index into the id
            // list, and that id reaches the fragment under ARG_CARD_ID.
            Long cardId = (Long) items.get(getRealPosition(position));
            Bundle args = new Bundle();
            args.putLong("ARG_CARD_ID", cardId);
            CardDetailFragment_ fragment = new CardDetailFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
