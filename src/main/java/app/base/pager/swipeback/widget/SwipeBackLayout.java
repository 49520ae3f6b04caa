package app.base.pager.swipeback.widget;

/**
 * Holds the listener that a sliding panel reports to.
 */
public final class SwipeBackLayout {

    public interface SwipeListener {
        /** The panel has slid fully away. */
        void finishActivity();

        /** The panel has moved; fraction runs from 0 (at rest) to 1 (slid fully away). */
        void updateStatusBarColor(float fraction);
    }
}
