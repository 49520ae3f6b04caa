// Adapter: io.reactivex.rxjava3.functions.Consumer under its short name; b = accept. b is the
// abstract one, so lambdas and classes that override b both serve where a Consumer is taken.
package e.a.a.e;

import io.reactivex.rxjava3.functions.Consumer;

public interface d_2<T> extends Consumer<T> {
    void b(T t) throws Throwable;

    @Override
    default void accept(T t) throws Throwable {
        b(t);
    }
}
