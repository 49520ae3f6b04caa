// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, not served here):
// c(LoadAdError) = onAdFailedToLoad, e() = onAdLoaded.
package d.c.b.b.a;

public abstract class c_2 {

    public void c(k error) {
    }

    public void e() {
    }
}
