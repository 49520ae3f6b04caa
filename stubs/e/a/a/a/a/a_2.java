// Adapter: io.reactivex.rxjava3.android.schedulers.AndroidSchedulers (RxAndroid 3) under its short name.
package e.a.a.a.a;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class a_2 {
    /** mainThread() */
    public static Scheduler b() {
        return AndroidSchedulers.mainThread();
    }
}
