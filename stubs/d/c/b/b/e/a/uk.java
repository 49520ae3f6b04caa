package d.c.b.b.e.a;

import android.util.Log;

/**
 * Stand-in for d.c.b.b.e.a.uk, a merged static helper of unserved libraries (the Google Mobile Ads
 * internals, Play Core's app-update factory). Only the members
 * the app's files call are here, each written from its callers. The Rx error-handler slot it once
 * held is now set with RxJavaPlugins.setErrorHandler in BaseApplication.
 */
public final class uk {

    /** Logs msg and t (StringHelper.remoteFailure). */
    public static void j4(String msg, Throwable t) {
        Log.w("APPLOG", msg, t);
    }

    /** Play Core: the shared app-update component, created once (BaseSettingsFragment.checkForAppUpdate). */
    public static d.c.b.d.a.a.p c;

    /** Play Core: the component builder's check that its module is set. */
    public static <T> T I(T module, Class<T> moduleClass) {
        if (module == null) {
            throw new IllegalStateException(moduleClass.getCanonicalName() + " must be set");
        }
        return module;
    }
}
