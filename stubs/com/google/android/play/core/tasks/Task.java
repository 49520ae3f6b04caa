// Stand-in for com.google.android.play.core.tasks.Task (Play Core 1.x, not served here), already
// complete with its result.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
