// Stand-in for com.google.android.play.core.tasks.Task (Play Core 1.x, not served here), already
// complete with its result: b(executor, listener) is addOnSuccessListener(Executor, OnSuccessListener).
package d.c.b.d.a.h;

import java.util.concurrent.Executor;

public class o<T> {
    private final T result;

    public o(T result) {
        this.result = result;
    }

    public o<T> b(Executor executor, b_2<? super T> listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
