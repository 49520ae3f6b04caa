/*
 * Creates or edits one group, kept as a CardItem. With this activity's helper installed in c_2.b,
 * onCreate fetches the event poster, CardRepository, PreferenceCardStore and widget updater, and
 * builds the group icon, color and card-selection editors. Before super.onCreate it also reads
 * GROUP_ID and, on recreation, takes back the unsaved group from the "group" entry. d binds the
 * name field, picks the title and runs loadOrCreateGroup, attachSections and showGroup, with
 * reportError taking failures. SaveGroupAction handles the save menu item.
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

import app.card.GroupEditActivity;
import app.card.SaveGroupAction;
import app.card2.CardItem;
import app.card2.CardRepository;
import app.card2.PreferenceCardStore;
import app.card.editor.CardColorEditor;
import app.card.editor.CardSelectionEditor;
import app.card.editor.GroupIconEditor;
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

public final class AddGroupActivity_ extends GroupEditActivity implements a_2, b_2 {
   public final c_2 activityHelper = new c_2();

   public AddGroupActivity_() {
      new HashMap<>();
   }

   public static AddGroupActivity_.IntentBuilder intentBuilder(Context context) {
      return new AddGroupActivity_.IntentBuilder(context);
   }

   @Override
   public <T extends View> T b(int id) {
      return this.findViewById(id);
   }

   @Override
   public void d(a_2 hasViews) {
      // Only the name field is looked up here, without a null check, and no click listeners are
      // bound in this editor.
      this.nameInput = (EditText)hasViews.b(R.id.edit_group_name);
      this.setActionBarTitleRes(this.isExistingGroup() ? R.string.title_group_edit : R.string.title_group_add);
      // As in the card editor, loadOrCreateGroup runs lazily on subscription, and any exception
      // from it or from attachSections goes to reportError instead of showGroup.
      Single.fromCallable(this::loadOrCreateGroup).map(this::attachSections).compose(i0::inBackground).to(i0.autoDisposable(this))
            .subscribe(this::showGroup, this::reportError);
      this.adView = i0.nativeAdView(this, this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Make this activity's notifier current while the base class is created
      c_2 previousNotifier = c_2.b;
      c_2.b = this.activityHelper;
      c_2.b(this);
      this.eventSource = SingletonEventPoster.getInstance(this);
      // Two stores are held: groupRepo and recordRepo come from different singletons,
      // CardRepository and PreferenceCardStore.
      this.groupRepo = CardRepository.getInstance(this);
      this.recordRepo = PreferenceCardStore.getInstance(this);
      this.groupIconSection = new GroupIconEditor(this, null);
      this.colorSection = new CardColorEditor(this, null);
      this.groupListSection = new CardSelectionEditor(this, null);
      this.widgetMapper = WidgetUpdater.getInstance(this);
      this.readIntentExtras();
      if (savedInstanceState != null) {
         this.stateSaved = savedInstanceState.getBoolean("_isActivityRecreated");
         // The group being edited comes back as a CardItem under "group", the key
         // onSaveInstanceState writes; on first start currentGroup keeps its default.
         this.currentGroup = (CardItem)savedInstanceState.getParcelable("group");
      }

      super.onCreate(savedInstanceState);
      c_2.b = previousNotifier;
      this.setContentView(R.layout.activity_add_group);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.menu_save, menu);
      // Saving goes through a SaveGroupAction built on this activity, and super's result decides
      // whether the menu is shown.
      menu.findItem(R.id.menu_save).setOnMenuItemClickListener(new SaveGroupAction(this));
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putBoolean("_isActivityRecreated", this.stateSaved);
      outState.putParcelable("group", this.currentGroup);
   }

   /**
    * Only GROUP_ID is read; when it or the extras are absent, groupId keeps its earlier value.
    * Called from onCreate and setIntent.
    */
   public final void readIntentExtras() {
      Bundle extras = this.getIntent().getExtras();
      if (extras != null && extras.containsKey("GROUP_ID")) {
         this.groupId = extras.getLong("GROUP_ID");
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
      // A replacement intent updates groupId only; nothing here reloads the group.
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

   public static class IntentBuilder extends ActivityIntentBuilder<AddGroupActivity_.IntentBuilder> {
      public IntentBuilder(Context context) {
         super(context, AddGroupActivity_.class);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         // requestCode only applies when context is an Activity; otherwise a plain start is made.
         if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)context, this.intent, requestCode, null);
         } else {
            context.startActivity(this.intent);
         }

         return new PostActivityStarter(this.context);
      }
   }
}
