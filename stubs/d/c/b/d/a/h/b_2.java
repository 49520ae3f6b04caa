// Stand-in for com.google.android.play.core.tasks.OnSuccessListener (Play Core 1.x, not served here).
package d.c.b.d.a.h;

public interface b_2<T> {
    void onSuccess(T result);
}
