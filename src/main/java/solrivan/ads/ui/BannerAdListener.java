package solrivan.ads.ui;

import android.util.Log;

import d.c.b.b.a.c_2;
import d.c.b.b.a.k;

/**
 * 애드몹 배너 광고 로드 리스너
 */
public final class BannerAdListener extends c_2 {

    /**
     * Only load success and failure are overridden; failure is logged, never retried.
     */
    @Override
    public void c(k loadAdError) {
        Log.e("APPLOG", "애드몹 배너광고 로드 실패 : " + loadAdError);
    }

    @Override
    public void e() {
        Log.i("APPLOG", "애드몹 배너광고 로드 성공");
    }
}
