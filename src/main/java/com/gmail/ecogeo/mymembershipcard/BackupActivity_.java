/*
 * Backs up card data to a file and restores it from a zip the user picks. With this activity's
 * helper installed in c_2.b, onCreate gets the card and image stores, makes the shared PrefsBackup
 * on first use and creates a ProgressIndicator. It also restores the "cardDataChanged" flag into
 * restored before super.onCreate. d wires the backup button to build the file in the background
 * with progress, ending in onBackupCreated or handleError. It wires the restore button to a
 * document picker whose result reaches onRestoreResult through restoreLauncher.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import app.card.BackupRestoreActivity;
import app.card2.PreferenceCardStore;
import app.card.images.BarcodeImageSize;
import app.card.images.ImageDirectoryStore;
import app.card.images.SharedBarcodeRenderer;
import d.b.a.b.brightness.AppPreferences;
import d.b.a.b.brightness.PrefsBackup;
import app.common.SingletonEventPoster;
import solrivan.ads.ui.IntentResultHandler;
import solrivan.ads.ui.ProgressIndicator;
import solrivan.ads.ui.ProgressIndicatorBase;

import b.z.i0;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;
import com.gmail.ecogeo.mymembershipcard.free.R;

import io.reactivex.rxjava3.core.Single;

import i.a.a.c.a_2;
import i.a.a.c.b_2;
import i.a.a.c.c_2;

import java.io.File;
import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BackupActivity_ extends BackupRestoreActivity implements a_2, b_2 {
   public final c_2 activityHelper = new c_2();

   public BackupActivity_() {
      new HashMap<>();
   }

   public static BackupActivity_.IntentBuilder intentBuilder(Context context) {
      return new BackupActivity_.IntentBuilder(context);
   }

   @Override
   public <T extends View> T b(int id) {
      return this.findViewById(id);
   }

   @Override
   public void d(a_2 hasViews) {
      // The cast succeeds even when the view is absent, since null casts cleanly; the same adView
      // is passed to i0.loadNativeAd at the end.
      this.adView = (NativeAdTemplateView)hasViews.b(R.id.eco_native_ad_small);
      View backupButton = hasViews.b(R.id.btn_backup);
      View restoreButton = hasViews.b(R.id.btn_restore);
      if (backupButton != null) {
         backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               BackupRestoreActivity activity = BackupActivity_.this;
               // The previous handle is passed to i0.dispose before backupDisposable is
               // overwritten below; on the empty-store path the field keeps the old handle.
               i0.dispose(activity.backupDisposable);
               // An empty store gives a short toast and no file.
               if (activity.cardStore.isEmpty()) {
                  Toast.makeText(activity, activity.getString(R.string.info_backup_data_empty), Toast.LENGTH_SHORT).show();
               } else {
                  // createBackupFile is only called once the chain is subscribed; its File goes to
                  // onBackupCreated and any exception to handleError.
                  Single<File> backupSingle = Single.fromCallable(() -> activity.createBackupFile());
                  // taskRunner is copied to a local so the compose lambda passes this activity's
                  // ProgressIndicator, together with the upstream, to i0.inBackgroundWithProgress.
                  ProgressIndicatorBase progress = activity.taskRunner;
                  activity.backupDisposable = backupSingle.compose(upstream -> i0.inBackgroundWithProgress(progress, upstream)).to(i0.autoDisposable(activity))
                        .subscribe(file -> activity.onBackupCreated(file),
                        error -> activity.handleError(error));
               }
            }
         });
      }

      if (restoreButton != null) {
         restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               BackupRestoreActivity activity = BackupActivity_.this;
               // GET_CONTENT with type application/zip and the OPENABLE category asks for a zip
               // document that can be opened as a stream.
               Intent intent = new Intent();
               intent.setAction("android.intent.action.GET_CONTENT");
               intent.setType("application/zip");
               intent.addCategory("android.intent.category.OPENABLE");
               try {
                  // The callback is set and the handler set to OK results before the launcher is
                  // invoked, so a returning result reaches onRestoreResult.
                  IntentResultHandler resultHandler = activity.restoreLauncher;
                  resultHandler.callback = result -> activity.onRestoreResult(result);
                  resultHandler.requireOkResult = true;
                  resultHandler.launcher.launch(intent, null);
               } catch (ActivityNotFoundException e) {
                  Toast.makeText(activity, activity.getString(R.string.fail_app_notfound), Toast.LENGTH_SHORT).show();
               }
            }
         });
      }

      this.setActionBarTitleRes(R.string.title_backup_restore);
      i0.loadNativeAd(this, this.adView);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Make this activity's notifier current while the base class is created
      c_2 previousNotifier = c_2.b;
      c_2.b = this.activityHelper;
      c_2.b(this);
      this.eventSource = SingletonEventPoster.getInstance(this);
      this.cardStore = PreferenceCardStore.getInstance(this);
      this.imageStore = ImageDirectoryStore.getInstance(this);
      // Create the shared backup helper once, outside any view notifier
      if (PrefsBackup.instance == null) {
         // c_2.b is cleared while the shared object is built and put back afterwards, so the
         // construction does not run under this activity's helper.
         c_2 outerNotifier = c_2.b;
         c_2.b = null;
         PrefsBackup prefsBackup = new PrefsBackup(this.getApplicationContext());
         PrefsBackup.instance = prefsBackup;
         // The three collaborators are built from the context held by the new PrefsBackup, not
         // from this activity.
         prefsBackup.prefStore = new AppPreferences(prefsBackup.context);
         prefsBackup.mainListRefresher = SharedBarcodeRenderer.getInstance(prefsBackup.context);
         prefsBackup.widgetRefresher = BarcodeImageSize.getInstance(prefsBackup.context);
         c_2.b = outerNotifier;
      }
      // While PrefsBackup.instance stays set, every later BackupActivity_ reuses the same object
      // instead of building another.
      this.prefStore = PrefsBackup.instance;
      this.taskRunner = new ProgressIndicator(this, null);
      if (savedInstanceState != null) {
         this.stateSaved = savedInstanceState.getBoolean("_isActivityRecreated");
         // restored comes back from "cardDataChanged", the key onSaveInstanceState writes it
         // under.
         this.restored = savedInstanceState.getBoolean("cardDataChanged");
      }

      super.onCreate(savedInstanceState);
      c_2.b = previousNotifier;
      this.setContentView(R.layout.activity_backup);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putBoolean("_isActivityRecreated", this.stateSaved);
      outState.putBoolean("cardDataChanged", this.restored);
   }

   @Override
   public void setContentView(int layoutResId) {
      super.setContentView(layoutResId);
      this.activityHelper.a(this);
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

   public static class IntentBuilder extends ActivityIntentBuilder<BackupActivity_.IntentBuilder> {
      public IntentBuilder(Context context) {
         super(context, BackupActivity_.class);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         // requestCode only takes effect for an Activity context; otherwise the start is plain.
         if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)context, this.intent, requestCode, null);
         } else {
            context.startActivity(this.intent);
         }

         return new PostActivityStarter(this.context);
      }
   }
}
