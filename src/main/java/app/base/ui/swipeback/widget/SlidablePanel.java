package app.base.ui.swipeback.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.base.pager.swipeback.widget.SwipeBackLayout;
import solrivan.ui.swipeback.config.SwipeConfig;

/**
 * Holds the activity's content and lets it be dragged off to the right from the left edge; it
 * slides back unless released past config.threshold. Only the LEFT direction, the one its caller
 * sets, is handled.
 */
public class SlidablePanel extends FrameLayout {
    public final View content;
    public final SwipeConfig config;
    public final ViewDragHelper dragHelper;
    public SwipeBackLayout.SwipeListener listener;

    public SlidablePanel(Activity activity, View content, SwipeConfig config) {
        super(activity);
        this.content = content;
        this.config = config;
        this.dragHelper = ViewDragHelper.create(this, config.sensitivity, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return config.enabled && child == SlidablePanel.this.content;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                listener.updateStatusBarColor((float) left / getWidth());
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                int finalLeft = child.getLeft() > getWidth() * config.threshold ? getWidth() : 0;
                dragHelper.settleCapturedViewAt(finalLeft, child.getTop());
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE && SlidablePanel.this.content.getLeft() >= getWidth()) {
                    listener.finishActivity();
                }
            }
        });
    }

    public void setOnPanelSlideListener(SwipeBackLayout.SwipeListener listener) {
        this.listener = listener;
    }

    public SwipeBackLayout.SwipeListener getDefaultInterface() {
        return listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A drag may only start within the left edge strip.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() > getWidth() * config.edgeFraction) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
