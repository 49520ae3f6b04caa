// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads, not served here):
// loadAd() shows a plain grey box marked "Ad" and reports onAdLoaded (e()) to the listener,
// or, when a test has set a load error, reports onAdFailedToLoad (c(k)) and shows nothing.
package d.c.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private static k loadError;
    private c_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only a test calls this; null (the default) lets every load succeed. */
    public static void setLoadError(k error) {
        loadError = error;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void loadAd() {
        removeAllViews();
        if (loadError != null) {
            listener.c(loadError);
            return;
        }
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (50 * getResources().getDisplayMetrics().density)));
        listener.e();
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
