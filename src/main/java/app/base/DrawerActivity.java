/*
 * Adds a navigation drawer on top of the toolbar activity. setContentView first lets the parent
 * run initToolbar, which inflates the card list layout into a stub and adopts the toolbar. It then
 * looks up the drawer and navigation view, attaches a toggle, and fills the menu and header. Back
 * presses close an open drawer first. Otherwise the press time is pushed into the back-press
 * handler's stream, which onCreate pairs up and hands to that handler. setContentView must run
 * inside onCreate, because onPostCreate, up and back all use the views it assigns.
 */
package app.base;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;

import b.z.i0;

import solrivan.ads.ui.BackPressHandler;
import solrivan.util.AppUtils;
import app.card.CardListActivity;

import com.gmail.ecogeo.mymembershipcard.free.R;
import com.google.android.material.navigation.NavigationView;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 프로젝트에서 상속받아 사용할 drawer 엑티비티
 */
abstract public class DrawerActivity extends ToolbarActivity
        implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Created in setContentView and synced in onPostCreate, so it is null until setContentView has
     * run.
     */
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Assigned in setContentView; navigateUp, closeDrawer and onBackPressed dereference it without
     * a null check.
     */
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    /**
     * Created at the start of onCreate, before super.onCreate, so any back press after creation
     * finds it.
     */
    public BackPressHandler exitTracker;

    @Override
    public void initToolbar() {
        // Runs from the parent's setContentView, so the layout given there must contain this stub;
        // the toolbar lookup follows inflation so it can find a toolbar inside the inflated
        // content.
        ViewStub drawerStub = (ViewStub) this.findViewById(ViewIds.eco_stub_main_content);
        drawerStub.setLayoutResource(R.layout.activity_card_list);
        drawerStub.inflate();

        toolbar = (Toolbar) findViewById(ViewIds.eco_toolbar);

        // Set a Toolbar to replace the ActionBar.
        if(toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    public void navigateUp()
    {
        // Overrides the parent's finish-on-up: the home button opens the drawer, and does nothing
        // if it is already open.
        if (!drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void closeDrawer() {
        // Passes false, so the drawer closes without animation, unlike the back-press path.
        drawerLayout.closeDrawer(GravityCompat.START, false);
    }

    @Override
    public void onBackPressed()
    {
        if( drawerLayout.isDrawerOpen(GravityCompat.START) )
        {
            // The return makes this press only close the drawer, animated, so it never counts
            // toward exiting.
            drawerLayout.closeDrawer(GravityCompat.START, true); return;
        }

        // Nothing finishes here; whether to exit is decided by the subscriber set up in onCreate.
        exitTracker.pressTimes.onNext(System.currentTimeMillis());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        exitTracker = new BackPressHandler();

        // Read once, so every later pair is checked against this fixed limit.
        int exitLimitTime =
                getResources().getInteger(
                        i0.resourceId(this, "integer", "eco_twice_back_exit_max_interval")
                );

        // pair up consecutive back press times (count 2, skip 1)
        Observable<Long> pressObservable = exitTracker.pressTimes.observeOn(AndroidSchedulers.mainThread());
        // buffer(2, 1) emits overlapping pairs: presses at t1, t2 and t3 give [t1, t2] and then
        // [t2, t3], so each new press is compared with the one before it.
        ObservableSubscribeProxy<List<Long>> pressPairs = pressObservable.buffer(2, 1)
                .to(AutoDispose.autoDisposable(c.u.a.b_2.b(this, Lifecycle.Event.ON_DESTROY)));
        pressPairs.subscribe( timestamps -> exitTracker.handleBackPress(exitLimitTime, this, timestamps) );

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void setContentView(int viewId)
    {
        super.setContentView(viewId);

        drawerLayout = (DrawerLayout) findViewById(ViewIds.eco_layout_drawlayout);
        navigationView = (NavigationView) findViewById(ViewIds.eco_navigation_menu);

        // Navigation drawer 토글 버튼 설정
        drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout,
                StringIds.eco_open, StringIds.eco_close
        );
        drawerLayout.addDrawerListener(drawerToggle);

        // Make navigation menu icons colored
        navigationView.setItemIconTintList(null);

        // Setup click events on the Navigation View Items.
        navigationView.setNavigationItemSelectedListener(this);

        // 드로어 메뉴 항목 설정
        Menu m  = navigationView.getMenu();
        // Clearing first keeps the items from appearing twice if the view already held a menu or
        // setContentView runs again.
        m.clear();
        navigationView.inflateMenu(R.menu.menu_navigation);
        // Only a CardListActivity gets past this cast; any other subclass throws
        // ClassCastException here.
        DrawerActivity thisActivity  = (CardListActivity) this;
        if (!AppUtils.isKoreanLocale()) {
            // Outside the Korean locale the manual entry is hidden, not removed.
            thisActivity.navigationView.getMenu().findItem(R.id.menu_manual).setVisible(false);
        }

        // Extract app name from string resource
        TextView appNameView = (TextView) navigationView.getHeaderView(0).findViewById(ViewIds.eco_txt_app_name);
        // The header's first view must contain eco_txt_app_name, or this line throws.
        appNameView.setText(getString(i0.resourceId(this, "string", "app_name")));

    }

}
