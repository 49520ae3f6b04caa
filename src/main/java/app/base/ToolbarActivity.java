/*
 * Base activity that makes the layout's toolbar the support action bar each time setContentView
 * runs. Before that, it can wrap the window content in a swipe panel. The home button goes to
 * navigateUp, which finishes the activity unless a subclass overrides it. onCreate creates the
 * prefs store and sets slidablePanelEnabled to false before super.onCreate. So the panel branch
 * runs only if a subclass sets the flag true after this onCreate and before setContentView.
 */
package app.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.prefs.MyPrefsStore;
import solrivan.ui.swipeback.ConfiguredSwipeBackHelper;
import solrivan.ui.swipeback.config.SwipeConfig;
import solrivan.ui.swipeback.config.SwipeDirection;
import app.base.ui.swipeback.widget.SlidablePanel;

/**
 * 프로젝트에서 상속받아 사용할 액티비티
 * Toolbar 설정하는 기본 설정을 제공한다.
 *
 */
public abstract class ToolbarActivity extends BaseActivity
{
    public Toolbar toolbar;
    public boolean slidablePanelEnabled;
    public MyPrefsStore activityHelper;

    @SuppressWarnings("SameParameterValue")
    public void setActionBarTitleRes(int res) {
        // Does nothing when there is no action bar, for example before setContentView has run
        // initToolbar on a theme that supplies none.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(res);
        }
    }

    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void initToolbar() {
        // Initialize the Toolbar, and set it as the Toolbar for the Activity.
        toolbar = (Toolbar) findViewById(ViewIds.eco_toolbar);

        // A layout without eco_toolbar leaves whatever action bar the theme provides.
        if(toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public void navigateUp()
    {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        activityHelper = new MyPrefsStore(this);

        // prevent using slidable panel
        slidablePanelEnabled = false;

        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Returning true consumes the home/up press, so the framework does no further handling of
        // it.
        if(item.getItemId() == android.R.id.home )
        {
            navigateUp();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    } // onOptionItemSelected()

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);

        if(slidablePanelEnabled) {
            SwipeConfig config = new SwipeConfig();
            config.direction = SwipeDirection.LEFT;
            config.enabled = true;
            config.blurRadius = 5f;
            config.threshold = 0.3f;
            config.sensitivity = 1f;
            config.edgeFraction = 0.2f;

            ViewGroup group = (ViewGroup) getWindow().getDecorView();
            // The decor view's first child holds all of the activity's content, so wrapping it
            // makes the whole screen follow the swipe.
            View decorChild = group.getChildAt(0);

            // The child must be detached first, because a view can have only one parent and
            // addView would otherwise throw IllegalStateException.
            group.removeViewAt(0);

            SlidablePanel slidablePanel = new SlidablePanel(ToolbarActivity.this, decorChild, config);

            slidablePanel.setId( ViewIds.eco_slidable_panel );
            decorChild.setId( ViewIds.eco_slidable_content );
            slidablePanel.addView(decorChild);
            // Index 0 puts the panel back in the slot the content came from.
            group.addView(slidablePanel, 0);

            slidablePanel.setOnPanelSlideListener(new ConfiguredSwipeBackHelper(ToolbarActivity.this, config));

            slidablePanel.getDefaultInterface();
        }

        // Runs after the layout is set and any wrapping is done, so the toolbar lookup sees the
        // final hierarchy; DrawerActivity overrides this step.
        initToolbar();
    }

}
