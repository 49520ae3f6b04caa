package solrivan.ads.ui;

import android.content.Context;
import android.view.ScaleGestureDetector;

/**
 * Reports a zoom direction through the callback once a pinch has moved the same way several times.
 */
public class PinchZoomDetector
{
    //interface for communication
    public interface ZoomCallback
    {
        void onZoomStateChanged(ScaleGestureDetector detector, boolean isZoomIn);
    }

    public final ScaleGestureDetector detector;
    private final ZoomCallback listener;
    /**
     * 0 = nothing reported in this gesture, 1 = zoom-in reported, 2 = zoom-out reported.
     */
    private int state;
    private int zoomInCount;
    private int zoomOutCount;

    public PinchZoomDetector(Context context, ZoomCallback listener)
    {
        this.detector = new ScaleGestureDetector(context, new ScaleListener());
        this.listener = listener;
        this.state = 0;
        this.zoomInCount = 0;
        this.zoomOutCount = 0;
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener
    {
        /**
         * Responds to scaling events for a gesture in progress.
         * Reported by pointer motion.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         * @return Whether or not the detector should consider this event
         * as handled. If an event was not handled, the detector
         * will continue to accumulate movement until an event is
         * handled. This can be useful if an application, for example,
         * only wants to update scaling factors if the change is
         * greater than 0.01.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            float factor = detector.getScaleFactor();
            // A factor of exactly 1.0 counts as zoom-out.
            if (factor > 1.0f) {
                ++zoomInCount;
                // Fires on the third zoom-in event of a gesture, and not again until zoom-out has
                // been reported. E.g. factors 1.1, 1.05, 1.2 report zoom-in on 1.2. Counts are not
                // reset on a direction switch, so events from both directions add up within one
                // gesture.
                if (state != 1 && zoomInCount > 2) {
                    state = 1;
                    // listener must be non-null; it is called without a check.
                    listener.onZoomStateChanged(detector, true);
                }
            } else {
                ++zoomOutCount;
                if (state != 2 && zoomOutCount > 2) {
                    state = 2;
                    listener.onZoomStateChanged(detector, false);
                }
            }
            // Consuming each event keeps getScaleFactor relative to the previous event instead of
            // accumulated.
            return true;
        }

        /**
         * Responds to the beginning of a scaling gesture. Reported by
         * new pointers going down.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         * @return Whether or not the detector should continue recognizing
         * this gesture. For example, if a gesture is beginning
         * with a focal point outside of a region where it makes
         * sense, onScaleBegin() may return false to ignore the
         * rest of the gesture.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            // Reset per gesture so the three-event threshold counts from the new gesture's first
            // event.
            zoomOutCount = 0;
            zoomInCount = 0;
            state = 0;
            return true;
        }

        /**
         * Responds to the end of a scale gesture. Reported by existing
         * pointers going up.
         * <p>
         * Once a scale has ended, {@link ScaleGestureDetector#getFocusX()}
         * and {@link ScaleGestureDetector#getFocusY()} will return focal point
         * of the pointers remaining on the screen.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector)
        {
        }
    }
}
