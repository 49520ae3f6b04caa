package c.t.a;

import android.os.Looper;

import io.reactivex.rxjava3.functions.BooleanSupplier;

public class c_2 {
    public static final BooleanSupplier a = a_2.a;

    /**
     * Whether the calling thread is the main looper's thread.
     */
    public static boolean a() throws Throwable {
        // Compares identity; a thread without any looper gets null and thus false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
