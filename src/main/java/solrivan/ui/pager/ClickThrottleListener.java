/*
 * Debounces menu item clicks. A click reaches onDebouncedClick only if more than 600 ms of uptime
 * have passed since the previous click, whether or not that click was ignored.
 */
package solrivan.ui.pager;

import android.os.SystemClock;
import android.view.MenuItem;

public abstract class ClickThrottleListener implements MenuItem.OnMenuItemClickListener
{
    private long lastClickTime;

    public abstract void onDebouncedClick(MenuItem item);

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final long currentClickTime = SystemClock.uptimeMillis();
        final long elapsedTime = currentClickTime - lastClickTime;
        // Updated even for ignored clicks. With clicks at 1000, 1500 and 2200, the second is
        // dropped (gap 500) and the third passes (gap 700).
        lastClickTime = currentClickTime;
        // ignore clicks within 0.6 seconds of the previous one
        if (elapsedTime <= 600) return true;
        onDebouncedClick(item);
        // Always true, so every click, throttled or not, is consumed.
        return true;
    }
}
