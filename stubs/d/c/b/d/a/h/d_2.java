// Stand-in for com.google.android.play.core.tasks.TaskExecutors (Play Core 1.x, not served here):
// a is MAIN_THREAD, which posts to the main looper.
package d.c.b.d.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class d_2 {
    public static final Executor a = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
}
