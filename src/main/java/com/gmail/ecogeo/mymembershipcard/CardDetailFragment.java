/*
 * Shows one stored card. loadCard looks up the card whose id is in cardId through cardRepository,
 * keeps it in currentCard and hands it to bindCard, which fills the card row, the two photo views
 * and the memo text. A failed lookup never reaches bindCard; the error goes to ErrorReporter as a
 * toast instead. The store, view and loader fields are set from outside, as CardDetailFragment_
 * does, so loadCard must only run once cardLayout, both photo views, memoView and every loader are
 * in place.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import b.z.i0;

import com.gmail.solrivan.library.BaseFragment;

import app.common.ErrorReporter;
import app.card.BaseMenuActivity;
import app.card2.CardItem;
import app.card2.CardStore;
import app.card.images.BarcodeRenderer;
import app.card.images.CardColorHelper;
import app.card.images.CardPhoto1Spec;
import app.card.images.CardPhoto2Spec;
import app.card.images.CreditCardIconSize;
import app.card.images.ScaledImageSize;
import d.b.a.b.views.CardRowHolder;

import io.reactivex.rxjava3.core.Single;

public class CardDetailFragment extends BaseFragment {
    public long cardId;

    public CardStore cardRepository;

    public ViewGroup cardLayout;
    public ImageView cardPhoto1;
    public ImageView cardPhoto2;
    public TextView memoView;

    public BarcodeRenderer backLoader;
    public ScaledImageSize frontLoader;
    public CreditCardIconSize overlayLoader;

    public CardColorHelper imageOptions;

    public CardPhoto1Spec photoLoader;
    public CardPhoto2Spec thumbnailLoader;

    public CardItem currentCard;

    public final void loadCard() {
        // The lookup runs inside fromCallable, so an exception from findById, or a null result,
        // which RxJava treats as an error, reaches the error callback instead of being thrown
        // here. The map step stores the card in currentCard before bindCard sees it.
        Single.fromCallable(() -> cardRepository.findById(cardId))
                .map(card -> currentCard = card)
                .compose(i0::inBackground)
                .to(i0.autoDisposable(getViewLifecycleOwner()))
                .subscribe(this::bindCard,
                        error -> ErrorReporter.showErrorToast(getContext(), error));
    }

    public final void bindCard(CardItem card) {
        CardRowHolder holder = CardRowHolder.bind(cardLayout);
        // QR-code cards get frontLoader as the image source and all other cards get backLoader;
        // the overlay and color helpers go to the row holder either way.
        holder.update(card.isQrCode() ? frontLoader : backLoader, overlayLoader, imageOptions, card);

        photoLoader.load(card)
                .into(cardPhoto1);
        thumbnailLoader.load(card)
                .into(cardPhoto2);
        memoView.setText(card.memo);
        // Each photo's visibility is decided from getDrawable right after its into call, so it
        // depends on whether a drawable is set on the view by this point.
        i0.setVisible(cardPhoto1, cardPhoto1.getDrawable() != null);
        i0.setVisible(cardPhoto2, cardPhoto2.getDrawable() != null);
        i0.setVisible(memoView, i0.hasText(memoView.getText()));
        ((BaseMenuActivity) getActivity()).refreshCards();
    }
}
