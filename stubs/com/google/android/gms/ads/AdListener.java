// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, not served here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
