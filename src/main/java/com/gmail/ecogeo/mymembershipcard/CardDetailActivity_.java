/*
 * cardId comes from the CARD_ID extra, which is read in onCreate before super.onCreate and again
 * whenever setIntent is called. d passes it to the detail fragment as ARG_CARD_ID when it places
 * the fragment in card_detail_container. From then on the menu acts on the fragment's currentCard,
 * not on cardId: edit starts AddCardActivity_ with that card's id, and delete asks for
 * confirmation with its sortName before deleteCard. The FROM_WIDGET extra sets showMainCardOnExit,
 * and the brightness item goes through bindToggleMenuItem and toggleOption.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.card.CardDeleteActivity;
import app.card2.CardItem;
import app.card2.CardRepository;
import d.b.a.b.brightness.BrightnessManager;
import d.b.a.b.widget.WidgetUpdater;
import app.common.SingletonEventPoster;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import i.a.a.c.a_2;
import i.a.a.c.b_2;
import i.a.a.c.c_2;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Shows one card in a detail fragment and offers brightness, edit and delete. Card-change events
 * pass CardDeleteActivity.isCardDeleted before reaching onCardChanged.
 */
public final class CardDetailActivity_ extends CardDeleteActivity implements a_2, b_2 {
   public final c_2 activityHelper = new c_2();

   public CardDetailActivity_() {
      new HashMap<>();
   }

   public static CardDetailActivity_.IntentBuilder intentBuilder(Context context) {
      return new CardDetailActivity_.IntentBuilder(context);
   }

   @Override
   public <T extends View> T b(int id) {
      return this.findViewById(id);
   }

   @Override
   public void d(a_2 hasViews) {
      // The banner is loaded into this container at the end of d.
      this.container = (ViewGroup)hasViews.b(R.id.eco_admob_container);
      // The builder only collects arguments; the fragment is created directly and given those
      // arguments, so ARG_CARD_ID holds cardId as it stood when d ran.
      CardDetailFragment_.FragmentBuilder_ fragmentBuilder = CardDetailFragment_.builder();
      long cardId = this.cardId;
      fragmentBuilder.arg("ARG_CARD_ID", cardId);
      CardDetailFragment_ fragment = new CardDetailFragment_();
      fragment.setArguments(fragmentBuilder.args());
      this.detailFragment = fragment;
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // replace removes any fragment already in card_detail_container before adding this one, and
      // commit only schedules the transaction instead of running it at once.
      transaction.replace(R.id.card_detail_container, this.detailFragment);
      transaction.commit();
      // The bus subscription is tied to this activity through i0.autoDisposable.
      this.eventSource.bus.filter(CardDeleteActivity::isCardDeleted).to(i0.autoDisposable(this)).subscribe(this::onCardChanged);
      i0.loadBannerAd(this, this.container);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Make this activity's notifier current while the base class is created
      c_2 previousNotifier = c_2.b;
      c_2.b = this.activityHelper;
      c_2.b(this);
      this.eventSource = SingletonEventPoster.getInstance(this);
      // The BrightnessManager is made per activity, while the repository and widget updater come
      // from getInstance.
      this.optionToggle = new BrightnessManager(this, null);
      this.storage = CardRepository.getInstance(this);
      this.repository = WidgetUpdater.getInstance(this);
      // Extras are read before super.onCreate so cardId and showMainCardOnExit are set while the base
      // class creates.
      this.readIntentExtras();
      if (savedInstanceState != null) {
         this.stateSaved = savedInstanceState.getBoolean("_isActivityRecreated");
      }

      super.onCreate(savedInstanceState);
      c_2.b = previousNotifier;
      this.setContentView(R.layout.activity_card_detail);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      MenuInflater menuInflater = this.getMenuInflater();
      menuInflater.inflate(R.menu.menu_brightness, menu);
      menuInflater.inflate(R.menu.menu_edit_delete, menu);
      // The brightness item is passed to bindToggleMenuItem after both menus are inflated, when
      // findItem can locate it.
      this.bindToggleMenuItem(menu.findItem(R.id.menu_brightness));
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      if (itemId == R.id.menu_brightness) {
         // Brightness toggles through toggleOption and counts as handled.
         this.toggleOption();
         return true;
      }
      if (itemId == R.id.menu_edit) {
         // Until the card is loaded, nothing happens, but the item still counts as handled.
         if (this.detailFragment.currentCard == null) {
            return true;
         }
         // The edit screen gets CARD_ID from the loaded card's id, not from this.cardId, and is
         // started plainly, not for a result.
         AddCardActivity_.IntentBuilder builder = AddCardActivity_.intentBuilder(this);
         long recordId = this.detailFragment.currentCard.id;
         builder.extra("CARD_ID", recordId);
         builder.start();
         return true;
      }
      if (itemId == R.id.menu_delete) {
         // The card is captured in a local, so the confirm callback deletes this card even if
         // detailFragment.currentCard changes before the user answers.
         CardItem card = this.detailFragment.currentCard;
         if (card == null) {
            return true;
         }
         // deleteCard is not called here; it sits in the callback passed to i0.confirm, along with
         // the card's sortName and the confirmation string.
         i0.confirm(this, card.sortName, R.string.confirm_card_delete, () -> this.deleteCard(card));
         return true;
      }
      // Any other item falls through to super.
      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putBoolean("_isActivityRecreated", this.stateSaved);
   }

   /**
    * Called from onCreate and from setIntent; an intent without extras changes none of these
    * fields.
    */
   public final void readIntentExtras() {
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         // Only keys present in the extras overwrite fields; showMainCardOnExit and cardId otherwise keep
         // their previous values.
         if (extras.containsKey("FROM_WIDGET")) {
            this.showMainCardOnExit = extras.getBoolean("FROM_WIDGET");
         }

         if (extras.containsKey("ADD_CONTINUE")) {
            extras.getBoolean("ADD_CONTINUE");
         }

         if (extras.containsKey("CARD_ID")) {
            this.cardId = extras.getLong("CARD_ID");
         }
      }

   }

   @Override
   public void setContentView(int layoutResId) {
      super.setContentView(layoutResId);
      this.activityHelper.a(this);
   }

   @Override
   public void setIntent(Intent intent) {
      super.setIntent(intent);
      // A new intent updates cardId and showMainCardOnExit only; the fragment already placed keeps
      // the ARG_CARD_ID it was built with.
      this.readIntentExtras();
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.activityHelper.a(this);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      this.activityHelper.a(this);
   }

   public static class IntentBuilder extends ActivityIntentBuilder<CardDetailActivity_.IntentBuilder> {
      public IntentBuilder(Context context) {
         super(context, CardDetailActivity_.class);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         // requestCode applies only when context is an Activity; any other context gets a plain
         // start.
         if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)context, this.intent, requestCode, null);
         } else {
            context.startActivity(this.intent);
         }

         return new PostActivityStarter(this.context);
      }
   }
}
