package app.base.ui.swipeback.widget;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.base.pager.swipeback.widget.SwipeBackLayout;
import solrivan.ui.swipeback.config.SwipeConfig;

/**
 * The panel ToolbarActivity puts around a screen's content when slidablePanelEnabled is set. No
 * screen sets it, so the panel only holds the content and its listener; no swipe is handled.
 */
public class SlidablePanel extends FrameLayout {
    public SwipeBackLayout.SwipeListener listener;

    public SlidablePanel(Activity activity, View content, SwipeConfig config) {
        super(activity);
    }

    public void setOnPanelSlideListener(SwipeBackLayout.SwipeListener listener) {
        this.listener = listener;
    }

    public SwipeBackLayout.SwipeListener getDefaultInterface() {
        return listener;
    }
}
