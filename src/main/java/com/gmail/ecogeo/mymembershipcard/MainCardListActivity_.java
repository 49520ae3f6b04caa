/*
 * Sets up the card list screen and links the action-bar search box to that list. onCreate points
 * the static slot i.a.a.c.c_2.b at this instance's injector_, sets the event source, brightness
 * manager and theme, and runs the parent creation. It then restores the earlier slot value and
 * sets the layout. Each setContentView override passes the activity to injector_.a after the
 * content is installed. d finds the list fragment, sets the title, creates the pinch detector and
 * subscribes to card events. The nested builder starts this activity for a result only when its
 * context is an Activity.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;

import app.card.CardListActivity;
import d.b.a.b.brightness.BrightnessManager;
import app.card2.PreferenceCardStore;
import app.common.SingletonEventPoster;
import solrivan.ads.ui.PinchZoomDetector;
import solrivan.ads.ui.SearchListener;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import autodispose2.AutoDispose;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class MainCardListActivity_ extends CardListActivity implements i.a.a.c.a_2, i.a.a.c.b_2 {
  /**
   * Held by this instance, and placed in the static c_2.b slot only while onCreate runs.
   */
  public final i.a.a.c.c_2 injector_ = new i.a.a.c.c_2();;

  public MainCardListActivity_() {
    super();
    new HashMap();
  }

  /**
   * Returns a new builder bound to context; call startForResult on it to launch this screen.
   */
  public static MainCardListActivity_.MainCardListIntentBuilder_ builder_(Context context) {
    return new MainCardListActivity_.MainCardListIntentBuilder_(context);
  }

  @Override
  public <T extends View> T b(int resId) {
    return findViewById(resId);
  }

  @Override
  public void d(i.a.a.c.a_2 hasViews) {
    cardList = ((CardListFragment) getSupportFragmentManager ().findFragmentById(R.id.fragment_card_list));
    setActionBarTitleRes(R.string.title_card_list_all);
    gestureController = new PinchZoomDetector(this, this);
    eventSource.bus.filter(CardListActivity::isCardEvent).to(i0.autoDisposable(this)).subscribe(this::onCardEvent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Kept so the static slot goes back to its earlier value after this creation, instead of
    // keeping this instance's injector.
    i.a.a.c.c_2 previousInjector = i.a.a.c.c_2.b;
    i.a.a.c.c_2.b = injector_;
    i.a.a.c.c_2.b(this);
    stateHolder = new BrightnessManager(this, null);
    eventSource = SingletonEventPoster.getInstance(this);
    // Called only for its side effect; the returned store is not kept.
    PreferenceCardStore.getInstance(this);
    setTheme(R.style.EcoAppDefaultTheme);
    super.onCreate(savedInstanceState);
    i.a.a.c.c_2.b = previousInjector;
    // Runs after the slot is restored; the override below then passes this activity to
    // injector_.a.
    setContentView(R.layout.eco_activity_navigation_draw);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_search, menu);
    MenuItem item = menu.findItem(R.id.menu_search);
    searchView = (SearchView) item.getActionView();
    searchView.setQueryHint(getString(R.string.hint_search));
    PublishSubject<String> subject = PublishSubject.create();
    searchView.setOnQueryTextListener(new SearchListener(subject));
    Observable<String> indicator = subject.debounce(300, TimeUnit.MILLISECONDS);

    Observable<String> distinct = indicator.distinctUntilChanged();
    // An identity mapping, because toString on a String returns that same string.
    Function<String, String> mapper = String::toString;
    // RxJava's debounce emits on the computation scheduler, so observeOn moves applyQuery back to
    // the main thread. AutoDispose ends the subscription at ON_DESTROY, and errors go to logError.
    distinct.map(mapper).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(c.u.a.b_2.b(this, Lifecycle.Event.ON_DESTROY)))
    .subscribe(this::applyQuery, CardListActivity::logError);

    return super.onCreateOptionsMenu(menu);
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

  public static class MainCardListIntentBuilder_ extends ActivityIntentBuilder<MainCardListActivity_.MainCardListIntentBuilder_> {
    public MainCardListIntentBuilder_(Context context) {
      super(context, MainCardListActivity_.class);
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
