// Adapter: io.reactivex.rxjava3.core.Completable under its short name; d = error.
package e.a.a.b;

import io.reactivex.rxjava3.core.Completable;

public abstract class a_2 extends Completable {
    public static Completable d(Throwable error) {
        return Completable.error(error);
    }
}
