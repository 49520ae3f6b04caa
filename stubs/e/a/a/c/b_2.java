// Adapter: io.reactivex.rxjava3.disposables.Disposable under its short name; f = dispose,
// i = isDisposed.
package e.a.a.c;

import io.reactivex.rxjava3.disposables.Disposable;

public interface b_2 extends Disposable {
    void f();

    boolean i();

    @Override
    default void dispose() {
        f();
    }

    @Override
    default boolean isDisposed() {
        return i();
    }

    /** The short-named view of a disposable that the real library hands out. */
    static b_2 a(Disposable disposable) {
        return new b_2() {
            @Override
            public void f() {
                disposable.dispose();
            }

            @Override
            public boolean i() {
                return disposable.isDisposed();
            }
        };
    }
}
