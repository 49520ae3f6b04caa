// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads, not served here):
// loadAd() shows a plain grey box marked "Ad" and reports onAdLoaded to the listener,
// or, when a test has set a load error, reports onAdFailedToLoad and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private static LoadAdError loadError;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only a test calls this; null (the default) lets every load succeed. */
    public static void setLoadError(LoadAdError error) {
        loadError = error;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        removeAllViews();
        if (loadError != null) {
            listener.onAdFailedToLoad(loadError);
            return;
        }
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (50 * getResources().getDisplayMetrics().density)));
        listener.onAdLoaded();
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
