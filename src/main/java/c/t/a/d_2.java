package c.t.a;

import autodispose2.androidx.lifecycle.LifecycleEventsObservable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Disposes at most once; the clean-up runs on the main thread.
 */
public abstract class d_2 implements Disposable {
    public final AtomicBoolean b_4 = new AtomicBoolean();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first caller through; later calls from any thread do
        // nothing.
        if (b_4.compareAndSet(false, true)) {
            a_2 check = (a_2) c_2.a;
            boolean onMainThread;
            try {
                onMainThread = c_2.a();
            } catch (Throwable t) {
                throw ExceptionHelper.wrapOrThrow(t);
            }
            if (onMainThread) {
                // Already on the main thread: stop observing the lifecycle right away.
                LifecycleEventsObservable.AutoDisposeLifecycleObserver observer = (LifecycleEventsObservable.AutoDisposeLifecycleObserver) this;
                observer.c.removeObserver(observer);
            } else {
                // Off the main thread, clean-up is deferred as j through AndroidSchedulers.mainThread().
                AndroidSchedulers.mainThread().scheduleDirect(this::j);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return b_4.get();
    }

    public abstract void j();
}
