/*
 * Handles native ad load failures. It logs the error message under APPLOG, then passes the
 * template view and false to i0.setVisible. onAdLoaded is not overridden.
 */
package solrivan.ads.ui;

import android.util.Log;

import b.z.i0;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdListener extends AdListener {
    /**
     * The template view given at construction, handed to i0.setVisible on failure.
     */
    private final NativeAdTemplateView adView;
    public NativeAdListener(NativeAdTemplateView adView) {
        super();
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errCode) {
        // errCode must be non-null, since its message is read directly.
        Log.e("APPLOG", "네이티브 광고 로드 실패 => " + errCode.getMessage());
        i0.setVisible(adView, false);
    }
}
