// Adapter: io.reactivex.rxjava3.core.Single under its short name; c = fromCallable, d = map,
// a = compose, g = to. Each step hands back an l so that the files can keep chaining short names.
package e.a.a.b;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleConverter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.Callable;

public final class l<T> extends Single<T> {
    private final SingleSource<T> source;

    private l(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> l<T> c(Callable<? extends T> callable) {
        return new l<>(Single.fromCallable(callable));
    }

    public <R> l<R> d(Function<? super T, ? extends R> mapper) {
        return new l<>(map(mapper));
    }

    public <R> l<R> a(SingleTransformer<? super T, ? extends R> transformer) {
        return new l<>(compose(transformer));
    }

    public <R> R g(SingleConverter<T, ? extends R> converter) {
        return to(converter);
    }
}
