/*
 * Hosts the card list behind a navigation drawer and reacts to update events, drawer menu choices,
 * search, back presses and pinch gestures. Update events go through dispatchCardEvent to add a
 * card, open the drawer, rebuild the list adapter or reload the list. The query passed to
 * applyQuery is kept so that later reloads keep the same filter. A pinch zoom switches the adapter
 * between simple and full card layouts.
 */
package app.card;

import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.SearchView;

import app.base.DrawerActivity;
import app.common.EventPoster;
import solrivan.ads.ui.PinchZoomDetector;
import solrivan.util.AppUtils;
import d.b.a.b.brightness.BrightnessControl;
import d.b.a.b.brightness.UpdateEvent;

import com.gmail.ecogeo.mymembershipcard.AboutActivity_;
import com.gmail.ecogeo.mymembershipcard.AddCardActivity_;
import com.gmail.ecogeo.mymembershipcard.AddGroupActivity_;
import com.gmail.ecogeo.mymembershipcard.BackupActivity_;
import com.gmail.ecogeo.mymembershipcard.CardListFragment;
import com.gmail.ecogeo.mymembershipcard.CardSortActivity_;
import com.gmail.ecogeo.mymembershipcard.CardTemplateListActivity_;
import com.gmail.ecogeo.mymembershipcard.CardVisibiltyActivity_;
import com.gmail.ecogeo.mymembershipcard.SettingsActivity_;
import com.gmail.ecogeo.mymembershipcard.free.R;

public class CardListActivity extends DrawerActivity implements PinchZoomDetector.ZoomCallback {

    public CardListFragment cardList;

    /**
     * Logs the throwable with its message under the app's log tag.
     */
    public static void logError(Throwable t) throws Throwable {
        Log.e("MY.MEMBERSHIP.CARD", t.getMessage(), t);
    }

    public EventPoster eventSource;

    /**
     * onCardEvent casts without checking, so it expects only events that pass this test.
     */
    public static boolean isCardEvent(Object event) throws Throwable {
        return event instanceof UpdateEvent;
    }

    public void onCardEvent(Object event) throws Throwable {
        dispatchCardEvent((UpdateEvent) event);
    }

    /**
     * Filters the list first, then remembers the query so that later REFRESH reloads use it.
     */
    public void applyQuery(String query) throws Throwable {
        cardList.filterCards(query, true);
        currentQuery = query;
    }

    /**
     * REFRESH and any unlisted event fall to the default branch and reload the list with
     * currentQuery, which stays null until applyQuery sets it.
     */
    public final void dispatchCardEvent(UpdateEvent event) {
        switch (event) {
            case START_ADD_CARD:
                addCard();
                break;

            case OPEN_MENU:
                // Opens the drawer only when it is not already open.
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;

            case UI_CHANGED: {
                CardListAdapterBase listAdapter = cardList.cardAdapter;
                // Recomputes simpleCardMode through shouldUseSimpleCard, then sets the same
                // adapter again to apply it.
                listAdapter.simpleCardMode = listAdapter.shouldUseSimpleCard();
                cardList.setListAdapter(listAdapter);
                break;
            }

            case REFRESH:
            default:
                cardList.loadCards(currentQuery);
        }
    }

    public final void addCard() {
        // Korean locales start from the card template list; other locales go straight to the
        // add-card screen.
        if (AppUtils.isKoreanLocale()) {
            CardTemplateListActivity_.intentBuilder(this).start();
        } else {
            AddCardActivity_.intentBuilder(this).start();
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add_card:
                addCard();
                break;

            case R.id.menu_add_group:
                AddGroupActivity_.intentBuilder(this).start();
                break;

            case R.id.menu_visibility:
                CardVisibiltyActivity_.intentBuilder(this).start();
                break;

            case R.id.menu_sort:
                CardSortActivity_.intentBuilder(this).start();
                break;

            case R.id.menu_backup:
                BackupActivity_.intentBuilder(this).start();
                break;

            case R.id.menu_settings:
                SettingsActivity_.builder_(this).start();
                break;

            case R.id.menu_manual:
                AboutActivity_.intentBuilder(this).start();
        }

        // 메뉴를 선택하고 나서 메뉴 화면이 닫히는 시간을 기다렸다가 네비게이션 화면을 닫는다.
        drawerLayout.postDelayed(this::closeDrawer, 500);
        // Returning true marks every item as handled, even an id with no case above.
        return true;
    }

    public BrightnessControl stateHolder;

    @Override
    public void onResume() {
        super.onResume();
        // The brightness choice is applied again on every resume.
        stateHolder.applyBrightness(
                stateHolder.shouldUseBrightness());
    }

    //-------------------------------------------------
    // 검색
    //-------------------------------------------------
    public SearchView searchView;

    public String currentQuery;

    @Override
    public void onBackPressed() {
        // While the search view exists and is expanded, back collapses it instead of leaving the
        // screen.
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }

    //-------------------------------------------------
    // 화면 확대/축소
    //-------------------------------------------------
    public PinchZoomDetector gestureController;

    @Override
    public void onZoomStateChanged(ScaleGestureDetector detector, boolean zoomIn) {
        CardListAdapterBase la = cardList.cardAdapter;
        // Zooming in shows full cards and zooming out shows simple ones; the adapter is set again
        // so the change takes effect.
        la.simpleCardMode = !zoomIn;
        cardList.setListAdapter(la);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is fed to the pinch detector before normal dispatch, and only the normal
        // dispatch result is returned; a null event or a missing detector skips the detector.
        if (gestureController != null && ev != null) {
            gestureController.detector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
