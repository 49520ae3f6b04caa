// Stand-in for com.google.firebase.crashlytics.internal.Logger (Firebase Crashlytics, not served
// here): warnings go to Log.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    private static final Logger DEFAULT = new Logger();

    public static Logger getLogger() {
        return DEFAULT;
    }

    public void w(String text) {
        Log.w("FirebaseCrashlytics", text);
    }
}
