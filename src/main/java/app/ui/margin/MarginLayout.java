package app.ui.margin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose last seen height HeightUpdater records in lastHeight.
 */
public class MarginLayout extends FrameLayout {
    public int lastHeight;

    public MarginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
