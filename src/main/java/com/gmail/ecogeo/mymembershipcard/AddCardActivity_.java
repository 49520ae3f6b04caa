/*
 * Creates or edits one card. With this activity's helper installed in c_2.b, onCreate fetches the
 * shared event poster, card store and widget updater, and builds the barcode, icon, two photo and
 * color editors. Before super.onCreate it also reads CARD_ID and CARD_TEMPLATE from the intent
 * and, on recreation, takes back the unsaved card from the "card" entry; the layout is set last. d
 * binds the text fields and photo click targets, then loads the card through loadOrCreateCard,
 * attachSections and showCard, with reportError taking failures. Saving is left to SaveCardAction
 * on the menu item.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import app.card.CardEditActivity;
import app.card.SaveCardAction;
import app.card2.CardItem;
import app.card2.PreferenceCardStore;
import app.card.editor.BarcodeEditor;
import app.card.editor.CardColorEditor;
import app.card.editor.CardIconEditor;
import app.card.editor.CardPhoto1Editor;
import app.card.editor.CardPhoto2Editor;
import d.b.a.b.widget.WidgetUpdater;
import app.common.SingletonEventPoster;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import io.reactivex.rxjava3.core.Single;

import i.a.a.c.a_2;
import i.a.a.c.b_2;
import i.a.a.c.c_2;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AddCardActivity_ extends CardEditActivity implements a_2, b_2 {
   public final c_2 activityHelper = new c_2();

   public AddCardActivity_() {
      new HashMap<>();
   }

   public static AddCardActivity_.IntentBuilder intentBuilder(Context context) {
      return new AddCardActivity_.IntentBuilder(context);
   }

   @Override
   public <T extends View> T b(int id) {
      return this.findViewById(id);
   }

   @Override
   public void d(a_2 hasViews) {
      // These two are stored without a null check; casting a missing view's null does not throw,
      // so a layout without these ids leaves the fields null.
      this.nameInput = (EditText)hasViews.b(R.id.edit_card_name);
      this.noteInput = (EditText)hasViews.b(R.id.edit_card_memo);
      View editPhoto1Button = hasViews.b(R.id.btn_edit_photo1);
      View photo1Image = hasViews.b(R.id.img_card_photo1);
      View editPhoto2Button = hasViews.b(R.id.btn_edit_photo2);
      View photo2Image = hasViews.b(R.id.img_card_photo2);
      // Each click target is optional and is skipped when absent; a section's button and its image
      // both open the same photo editor.
      if (editPhoto1Button != null) {
         editPhoto1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               AddCardActivity_.this.photoSection1.startEdit();
            }
         });
      }

      if (photo1Image != null) {
         photo1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               AddCardActivity_.this.photoSection1.startEdit();
            }
         });
      }

      if (editPhoto2Button != null) {
         editPhoto2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               AddCardActivity_.this.photoSection2.startEdit();
            }
         });
      }

      if (photo2Image != null) {
         photo2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               AddCardActivity_.this.photoSection2.startEdit();
            }
         });
      }

      this.setActionBarTitleRes(this.isExistingCard() ? R.string.title_card_edit : R.string.title_card_add);
      // fromCallable defers loadOrCreateCard until subscription, and an exception thrown there or
      // in attachSections ends the chain in reportError instead of showCard. The chain is composed
      // with i0::inBackground and bound to this activity through i0.autoDisposable.
      Single.fromCallable(this::loadOrCreateCard).map(this::attachSections).compose(i0::inBackground).to(i0.autoDisposable(this))
            .subscribe(this::showCard, this::reportError);
      this.adView = i0.nativeAdView(this, this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Make this activity's notifier current while the base class is created
      c_2 previousNotifier = c_2.b;
      c_2.b = this.activityHelper;
      c_2.b(this);
      this.eventSource = SingletonEventPoster.getInstance(this);
      this.recordRepo = PreferenceCardStore.getInstance(this);
      this.barcodeSection = new BarcodeEditor(this, null);
      this.iconSection = new CardIconEditor(this, null);
      // The photo editors are set here, before setContentView at the end of onCreate, so no click
      // on a photo view can reach a null photoSection1 or photoSection2.
      this.photoSection1 = new CardPhoto1Editor(this, null);
      this.photoSection2 = new CardPhoto2Editor(this, null);
      this.colorSection = new CardColorEditor(this, null);
      this.widgetMapper = WidgetUpdater.getInstance(this);
      // Extras are read before super.onCreate and before the layout is applied, so cardId and
      // cardTypeCode are already set while the base class creates.
      this.readIntentExtras();
      if (savedInstanceState != null) {
         this.stateSaved = savedInstanceState.getBoolean("_isActivityRecreated");
         // currentCard is only restored on recreation; on first start it keeps its default value.
         this.currentCard = (CardItem)savedInstanceState.getParcelable("card");
      }

      super.onCreate(savedInstanceState);
      c_2.b = previousNotifier;
      this.setContentView(R.layout.activity_add_card);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.menu_save, menu);
      menu.findItem(R.id.menu_save).setOnMenuItemClickListener(new SaveCardAction(this));
      // The save item is added before super runs, and super's result decides whether the menu is
      // shown.
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putBoolean("_isActivityRecreated", this.stateSaved);
      // A null currentCard is stored as null under "card", and onCreate then reads back null for
      // it.
      outState.putParcelable("card", this.currentCard);
   }

   /**
    * Only keys present in the extras overwrite fields; with no extras at all, cardId and
    * cardTypeCode keep their earlier values. Called from onCreate and setIntent.
    */
   public final void readIntentExtras() {
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         if (extras.containsKey("CARD_ID")) {
            this.cardId = extras.getLong("CARD_ID");
         }

         if (extras.containsKey("CARD_TEMPLATE")) {
            this.cardTypeCode = extras.getString("CARD_TEMPLATE");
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
      // Re-reading the extras updates only the id fields; nothing in this method reloads or
      // redisplays the card.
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

   public static class IntentBuilder extends ActivityIntentBuilder<AddCardActivity_.IntentBuilder> {
      public IntentBuilder(Context context) {
         super(context, AddCardActivity_.class);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         // A non-Activity context has no caller to return a result to, so requestCode is ignored.
         if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)context, this.intent, requestCode, null);
         } else {
            context.startActivity(this.intent);
         }

         return new PostActivityStarter(this.context);
      }
   }
}
