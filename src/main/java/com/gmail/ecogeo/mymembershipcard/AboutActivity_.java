/*
 * Shows a local HTML page in a WebView with a banner area, on top of WebPageActivity. onCreate
 * swaps this activity's activityHelper into the static c_2.b only for the span of super.onCreate,
 * puts the old value back, and then sets the layout. Each setContentView overload passes this
 * activity to activityHelper.a once the content is in place. d finds the two containers through b
 * and fills them, and stateSaved survives recreation under the "_isActivityRecreated" key.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import app.card.WebPageActivity;
import app.common.SingletonEventPoster;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import i.a.a.c.a_2;
import i.a.a.c.b_2;
import i.a.a.c.c_2;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AboutActivity_ extends WebPageActivity implements a_2, b_2 {
   public final c_2 activityHelper = new c_2();

   public AboutActivity_() {
      new HashMap<>();
   }

   public static AboutActivity_.IntentBuilder intentBuilder(Context context) {
      return new AboutActivity_.IntentBuilder(context);
   }

   @Override
   public <T extends View> T b(int id) {
      // Plain findViewById on the current content view: an id that is not in the layout yields
      // null, and the casts in d are checked only at the call site.
      return this.findViewById(id);
   }

   @Override
   public void d(a_2 hasViews) {
      this.webContainer = (FrameLayout)hasViews.b(R.id.webview_container);
      this.rootView = (ViewGroup)hasViews.b(R.id.eco_admob_container);
      this.setActionBarTitleRes(R.string.eco_menu_manual);
      // The WebView is made in code from the application context, so webContainer must have been
      // found first; without R.id.webview_container in the layout, addView throws a
      // NullPointerException.
      this.webView = new WebView(this.getApplicationContext());
      this.webContainer.addView(this.webView);
      this.webView.loadUrl("file:///android_asset/about.html");
      i0.loadBannerAd(this, this.rootView);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Make this activity's notifier current while the base class is created
      c_2 previousNotifier = c_2.b;
      c_2.b = this.activityHelper;
      c_2.b(this);
      this.eventSource = SingletonEventPoster.getInstance(this);
      if (savedInstanceState != null) {
         this.stateSaved = savedInstanceState.getBoolean("_isActivityRecreated");
      }

      super.onCreate(savedInstanceState);
      c_2.b = previousNotifier;
      this.setContentView(R.layout.activity_about);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putBoolean("_isActivityRecreated", this.stateSaved);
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

   public static class IntentBuilder extends ActivityIntentBuilder<AboutActivity_.IntentBuilder> {
      public IntentBuilder(Context context) {
         super(context, AboutActivity_.class);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         // Only an Activity can receive a result, so for any other context requestCode is dropped
         // and a plain start is made.
         if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)context, this.intent, requestCode, null);
         } else {
            context.startActivity(this.intent);
         }

         return new PostActivityStarter(this.context);
      }
   }
}
