// Adapter: io.reactivex.rxjava3.functions.Predicate under its short name.
package e.a.a.e;

import io.reactivex.rxjava3.functions.Predicate;

public interface f_2<T> extends Predicate<T> {
}
