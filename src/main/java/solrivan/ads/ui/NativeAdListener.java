package solrivan.ads.ui;

import android.util.Log;

import b.z.i0;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;

import d.c.b.b.a.c_2;
import d.c.b.b.a.k;

/**
 * Only load failure is overridden; other events keep the base class behavior.
 */
public final class NativeAdListener extends c_2 {
    private final NativeAdTemplateView adView;
    public NativeAdListener(NativeAdTemplateView adView) {
        super();
        this.adView = adView;
    }

    @Override
    public void c(k errCode) {
        // errCode must be non-null, since its field is read directly.
        Log.e("APPLOG", "네이티브 광고 로드 실패 => " + errCode.b);
        i0.M0(adView, false);
    }
}
