// Adapter: io.reactivex.rxjava3.functions.Function under its short name.
package e.a.a.e;

import io.reactivex.rxjava3.functions.Function;

public interface e_2<T, R> extends Function<T, R> {
}
