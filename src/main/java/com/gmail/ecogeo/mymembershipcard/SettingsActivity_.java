/*
 * Hosts the settings screen. Creation sets the event source and restores the
 * "_isActivityRecreated" flag into stateSaved, then the layout is set. Each setContentView
 * override passes the activity to injector_.a. d finds the ad container and the settings fragment,
 * sets the title, and passes the container to i0.loadBannerAd. The nested builder launches the
 * activity in the same way as the card list builder.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.card.SettingsHostActivity;
import app.common.SingletonEventPoster;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SettingsActivity_ extends SettingsHostActivity implements i.a.a.c.a_2, i.a.a.c.b_2 {
  public final i.a.a.c.c_2 injector_ = new i.a.a.c.c_2();;

  public SettingsActivity_() {
    super();
    new HashMap();
  }

  public static SettingsActivity_.SettingsIntentBuilder_ builder_(Context context) {
    return new SettingsActivity_.SettingsIntentBuilder_(context);
  }

  @Override
  public <T extends View> T b(int resId) {
    return findViewById(resId);
  }

  @Override
  public void d(i.a.a.c.a_2 hasViews) {
    // container is assigned before i0.loadBannerAd receives it.
    container = (ViewGroup) hasViews.b(R.id.eco_admob_container);
    settingsFragment = (SettingsFragment) getSupportFragmentManager ().findFragmentById(R.id.fragment_setting_list);
    setActionBarTitleRes(R.string.eco_title_settings);
    i0.loadBannerAd(this, container);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    i.a.a.c.c_2 previousInjector = i.a.a.c.c_2.b;
    i.a.a.c.c_2.b = injector_;
    i.a.a.c.c_2.b(this);
    eventSource = SingletonEventPoster.getInstance(this);
    if (savedInstanceState != null) {
      stateSaved = savedInstanceState.getBoolean("_isActivityRecreated");
    }
    super.onCreate(savedInstanceState);
    i.a.a.c.c_2.b = previousInjector;
    setContentView(R.layout.activity_settings);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("_isActivityRecreated", stateSaved);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector_.a(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams lp) {
    super.setContentView(view, lp);
    injector_.a(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector_.a(this);
  }

  public static class SettingsIntentBuilder_ extends ActivityIntentBuilder<SettingsActivity_.SettingsIntentBuilder_> {
    public SettingsIntentBuilder_(Context context) {
      super(context, SettingsActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }
}
