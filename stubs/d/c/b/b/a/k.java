// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, not served here):
// b is the error message.
package d.c.b.b.a;

public class k {
    public final String b;

    public k(String message) {
        this.b = message;
    }

    @Override
    public String toString() {
        return b;
    }
}
