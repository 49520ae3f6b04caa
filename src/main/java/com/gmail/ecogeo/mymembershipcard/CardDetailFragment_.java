/*
 * Wires CardDetailFragment up. onCreate reads the card id from the fragment arguments and fills
 * the store and loader fields from getInstance calls for the activity. onCreateView inflates
 * fragment_card_detail into rootView, and d looks the four views up through b and then calls
 * loadCard. Because b returns null while rootView is null, lookups in d only work between
 * onCreateView and onDestroyView, which clears rootView and every view field. The static builder
 * creates instances whose arguments come from the FragmentBuilder's args.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card2.PreferenceCardStore;
import app.card.images.BarcodeImageSize;
import app.card.images.CardColorHelper;
import app.card.images.CardPhoto1Spec;
import app.card.images.CardPhoto2Spec;
import app.card.images.CreditCardIconSize;
import app.card.images.SharedBarcodeRenderer;

import i.a.a.c.a_2;
import i.a.a.c.b_2;
import i.a.a.c.c_2;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CardDetailFragment_ extends CardDetailFragment
    implements a_2, b_2
{

    public View rootView;

    public final c_2 onViewChangedNotifier_ = new c_2();

    public CardDetailFragment_() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_card_detail, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        cardLayout = null;
        cardPhoto1 = null;
        cardPhoto2 = null;
        memoView = null;
    }

    @Override
    public <T extends View> T b(int id) {
        // rootView is null before onCreateView and after onDestroyView, so a lookup then yields
        // null rather than throwing.
        if (rootView == null) {
            return null;
        }
        // The cast to T is unchecked, so a view of the wrong type shows up as a ClassCastException
        // where the caller casts or uses it.
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void d(a_2 hasViews) {
        cardLayout = ((ViewGroup) hasViews.b(R.id.layout_card));
        cardPhoto1 = ((ImageView) hasViews.b(R.id.img_card_photo1));
        cardPhoto2 = ((ImageView) hasViews.b(R.id.img_card_photo2));
        memoView = ((TextView) hasViews.b(R.id.txt_card_memo));
        // loadCard runs only after all four view fields are set, since bindCard writes into each
        // of them.
        loadCard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while it is being set up
        c_2 previousNotifier = c_2.b;
        c_2.b = onViewChangedNotifier_;
        c_2.b(this);
        injectFragmentArguments_();
        cardRepository = PreferenceCardStore.getInstance(getActivity());
        backLoader = SharedBarcodeRenderer.getInstance(getActivity());
        frontLoader = BarcodeImageSize.getInstance(getActivity());
        overlayLoader = CreditCardIconSize.getInstance(getActivity());
        imageOptions = CardColorHelper.getInstance(getActivity());
        photoLoader = CardPhoto1Spec.getInstance(getActivity());
        thumbnailLoader = CardPhoto2Spec.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        // Restores the notifier saved above, so the swap covers only the setup done in this
        // method.
        c_2.b = previousNotifier;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a(this);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Without the ARG_CARD_ID key, cardId keeps its default of 0.
            if (args_.containsKey("ARG_CARD_ID")) {
                cardId = args_.getLong("ARG_CARD_ID");
            }
        }
    }

    public static CardDetailFragment_.FragmentBuilder_ builder() {
        return new CardDetailFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CardDetailFragment_.FragmentBuilder_, CardDetailFragment>
    {
        @Override
        public CardDetailFragment build() {
            CardDetailFragment_ fragment_ = new CardDetailFragment_();
            // The builder's args bundle becomes the fragment's arguments, which
            // injectFragmentArguments_ reads back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
