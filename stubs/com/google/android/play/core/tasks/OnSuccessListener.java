// Stand-in for com.google.android.play.core.tasks.OnSuccessListener (Play Core 1.x, not served here).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
