// Stand-in for the native-ad template view (a FrameLayout around a Google Mobile Ads native ad,
// not served here): the same plain "Ad" placeholder box as the banner stand-in, with destroy().
package com.gmail.ecogeo.library.support;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdView;

public class NativeAdTemplateView extends AdView {

    public NativeAdTemplateView(Context context) {
        super(context);
    }

    public NativeAdTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
