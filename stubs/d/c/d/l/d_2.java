// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (not served here):
// recordException writes the exception to Log instead of sending it.
package d.c.d.l;

import android.util.Log;

import com.google.firebase.crashlytics.internal.Logger;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    /** getInstance() */
    public static d_2 a() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Logger.getLogger().w("Crashlytics is ignoring a request to log a null exception.");
            return;
        }
        Log.e("FirebaseCrashlytics", "Recorded exception", throwable);
    }
}
