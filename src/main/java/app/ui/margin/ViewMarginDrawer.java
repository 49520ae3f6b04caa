/*
 * Paints the regions of a container that lie outside one target view, each as a rectangle with the
 * given paint. The target's left, top, right and bottom are used directly as container
 * coordinates.
 */
package app.ui.margin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public final class ViewMarginDrawer {
    public final View container, target;
    public final Rect bounds;

    public ViewMarginDrawer(View container, View child) {
        this.container = container;
        this.target = child;
        this.bounds = new Rect();
    }

    public final void drawLeft(Canvas c, Paint p) {
        // Left and right strips span the full measured height, while the strips above and below
        // span the full measured width, so each corner is painted twice.
        c.drawRect(0,0, target.getLeft(), container.getMeasuredHeight(), p);
    }

    public final void drawRight(Canvas c, Paint p) {
        c.drawRect(target.getRight(), 0, container.getMeasuredWidth(), container.getMeasuredHeight(), p);
    }

    public final void drawAbove(Canvas c, Paint p) {
        c.drawRect(0, 0, container.getMeasuredWidth(), target.getTop(), p);
    }

    public final void drawBelow(Canvas c, Paint p) {
        c.drawRect(0, target.getBottom(), container.getMeasuredWidth(), container.getMeasuredHeight(), p);
    }
}
