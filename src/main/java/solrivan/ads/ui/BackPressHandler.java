/*
 * Decides whether a back press should close the activity, using a list of press timestamps. The
 * first two entries are compared against an interval: presses close enough together finish the
 * activity, otherwise an exit hint toast is briefly shown.
 */
package solrivan.ads.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.base.R;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.List;
import java.util.Objects;

public class BackPressHandler
{
    /**
     * Starts with 0 as its current value, so subscribers get 0 at once.
     */
    public Subject<Long> pressTimes;

    public BackPressHandler()
    {
        Objects.requireNonNull(0L, "defaultValue is null");
        this.pressTimes = BehaviorSubject.createDefault(0L);
    }

    @SuppressLint("CheckResult")
    public void handleBackPress(int intervalInMillis, FragmentActivity activity, List<Long> times) throws Throwable
    {
        if (times.get(1) - times.get(0) < intervalInMillis) {
            activity.finish();
        } else {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.eco_info_exit, Toast.LENGTH_SHORT);
            toast.show();
            // The Handler binds to the calling thread's Looper, so this must run on a looper
            // thread such as the main thread.
            new Handler().postDelayed(toast::cancel, 800L);
        }
    }
}
