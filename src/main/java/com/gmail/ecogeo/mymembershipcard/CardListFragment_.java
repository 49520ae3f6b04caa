/*
 * Wires CardListFragment up. onCreate sets the event poster, the card store and a
 * DefaultCardListAdapter, and onCreateView inflates fragment_card_list into rootView. d then finds
 * the empty text, ad container and list, sets the item click handler, starts loadCards with no
 * filter and loads a banner ad. Tapping a group opens the group detail screen with its id under
 * GROUP_ID; tapping a card opens the card detail screen with its id under CARD_ID. onDestroyView
 * drops rootView and the view fields.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.common.SingletonEventPoster;
import app.card.DefaultCardListAdapter;
import app.card2.CardItem;
import app.card2.PreferenceCardStore;

import i.a.a.c.a_2;
import i.a.a.c.b_2;
import i.a.a.c.c_2;

import java.util.HashMap;

public final class CardListFragment_ extends CardListFragment
    implements a_2, b_2
{

    public View rootView;

    public final c_2 onViewChangedNotifier_ = new c_2();

    public CardListFragment_() {
        new HashMap<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clearing welcomePanel makes showCards inflate the stub again in the next view instead of
        // reusing a panel from the destroyed one.
        welcomePanel = null;
        emptyView = null;
        adContainer = null;
    }

    @Override
    public <T extends View> T b(int id) {
        // rootView is null before onCreateView and after onDestroyView, so a lookup then yields
        // null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void d(a_2 hasViews) {
        emptyView = ((TextView) hasViews.b(android.R.id.empty));
        adContainer = ((ViewGroup) hasViews.b(R.id.eco_admob_container));
        android.widget.AdapterView listView_ = ((android.widget.AdapterView) hasViews.b(android.R.id.list));
        // Without a view with android.R.id.list no click handler is set, but loading and the
        // banner ad still go ahead.
        if (listView_!= null) {
            listView_.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                    Fragment fragment = CardListFragment_.this;
                    // The item comes from whatever adapter is on the list, which showCards sets to
                    // cardAdapter.
                    CardItem item = (CardItem) parent.getAdapter().getItem(position);
                    if (item.isGroup) {
                        GroupDetailActivity_.GroupDetailIntentBuilder builder = GroupDetailActivity_.intentBuilder(fragment.getActivity());
                        long groupId = item.id;
                        builder.extra("GROUP_ID", groupId);
                        builder.start();
                    } else {
                        CardDetailActivity_.IntentBuilder builder = CardDetailActivity_.intentBuilder(fragment.getActivity());
                        long cardId = item.id;
                        builder.extra("CARD_ID", cardId);
                        builder.start();
                    }
                }

            }
            );
        }
        // The cast picks the String overload; a null query makes filterCards show every item.
        loadCards((String) null);
        i0.loadBannerAd(requireContext(), adContainer);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Make this fragment's notifier current while it is being set up
        c_2 previousNotifier = c_2.b;
        c_2.b = onViewChangedNotifier_;
        c_2.b(this);
        navigator = SingletonEventPoster.getInstance(getActivity());
        cardRepository = PreferenceCardStore.getInstance(getActivity());
        // The adapter is created once per fragment instance rather than per view, so its item
        // lists outlive onDestroyView.
        cardAdapter = new DefaultCardListAdapter(getActivity(), this);
        super.onCreate(bundle);
        c_2.b = previousNotifier;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_card_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a(this);
    }

}
