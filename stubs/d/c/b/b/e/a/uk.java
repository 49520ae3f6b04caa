package d.c.b.b.e.a;

import android.util.Log;

/**
 * Stand-in for d.c.b.b.e.a.uk, a merged static helper of unserved libraries (the Google Mobile Ads
 * internals, EasyImage's activity-result handling, Play Core's app-update factory). Only the members
 * the app's files call are here, each written from its callers. The Rx error-handler slot it once
 * held is now set with RxJavaPlugins.setErrorHandler in BaseApplication.
 */
public final class uk {

    /** EasyImage.openGallery (stand-in: j.a.a.ImagePicker); type comes back with the picked file. */
    public static void openGallery(android.app.Activity activity, int type) {
        j.a.a.ImagePicker.openGallery(activity, type);
    }

    /** EasyImage.openCamera (stand-in: j.a.a.ImagePicker); type comes back with the photo file. */
    public static void openCamera(android.app.Activity activity, int type) {
        j.a.a.ImagePicker.openCamera(activity, type);
    }

    /** EasyImage.handleActivityResult (stand-in: j.a.a.ImagePicker). */
    public static void H(int requestCode, int resultCode, android.content.Intent data, android.app.Activity activity, j.a.a.a_2 callbacks) {
        j.a.a.ImagePicker.handleActivityResult(requestCode, resultCode, data, activity, callbacks);
    }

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
