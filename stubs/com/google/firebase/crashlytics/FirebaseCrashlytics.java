// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (not served here):
// recordException writes the exception to Log instead of sending it.
package com.google.firebase.crashlytics;

import android.util.Log;

import com.google.firebase.crashlytics.internal.Logger;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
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
