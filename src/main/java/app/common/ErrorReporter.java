/*
 * Reports failures to the user. An instance holds a message resource and the last error; show()
 * logs them, records the error in Firebase Crashlytics when asked, and toasts the message.
 * showErrorToast does the same for a load failure without needing an instance.
 */
package app.common;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.gmail.ecogeo.mymembershipcard.free.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.Logger;

public class ErrorReporter {
    public int messageRes;
    public Throwable lastError;
    public boolean reportToCrashlytics;
    public Context appContext;

    public ErrorReporter(Context context, int messageRes) {
        // Keeps the application context so the reporter holds no reference to a shorter-lived
        // activity.
        this.appContext = context.getApplicationContext();
        this.messageRes = messageRes;
    }

    public void show() {
        final Context context = appContext;
        final int errMsgId = messageRes;

        Log.e("APPLOG", context.getString(errMsgId), lastError);

        // lastError and reportToCrashlytics must be set before show() is called; Crashlytics is
        // used only when the flag is true.
        if (reportToCrashlytics) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

            crashlytics.recordException(lastError);
        }

        Toast.makeText(context, errMsgId, Toast.LENGTH_LONG).show();
    }


    /**
     * 불러오기 실패 메세지를 로그에 남기고 토스트로 보여준다.
     */
    public static void showErrorToast(Context context, Throwable error) {
        final int messageRes = R.string.eco_fail_loading;
        final Context appContext = context.getApplicationContext();

        Log.e("APPLOG", appContext.getString(messageRes), error);

        Toast.makeText(appContext, messageRes, Toast.LENGTH_LONG).show();
    }
}
