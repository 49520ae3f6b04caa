/*
 * Logs AdMob banner load results under the tag APPLOG: an error entry with the error on failure,
 * an info entry on success.
 */
package solrivan.ads.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * 애드몹 배너 광고 로드 리스너
 */
public final class BannerAdListener extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("APPLOG", "애드몹 배너광고 로드 실패 : " + loadAdError);
    }

    @Override
    public void onAdLoaded() {
        Log.i("APPLOG", "애드몹 배너광고 로드 성공");
    }
}
