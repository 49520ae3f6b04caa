// Adapter: autodispose2.AutoDisposeConverter under its short name: AutoDispose.autoDisposable(scope),
// handing out the short-named proxies c.p, c.s and c.n that the files cast the result of to(...) to.
package c;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.FlowableSubscribeProxy;
import autodispose2.MaybeSubscribeProxy;
import autodispose2.ParallelFlowableSubscribeProxy;
import autodispose2.ScopeProvider;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.parallel.ParallelFlowable;

public final class h_2<T> implements AutoDisposeConverter<T> {
    private final AutoDisposeConverter<T> converter;

    public h_2(ScopeProvider scope) {
        converter = AutoDispose.autoDisposable(scope);
    }

    @Override
    public p<T> apply(Observable<T> upstream) {
        return new p<>(converter.apply(upstream));
    }

    @Override
    public s<T> apply(Single<T> upstream) {
        return new s<>(converter.apply(upstream));
    }

    @Override
    public n apply(Completable upstream) {
        return new n(converter.apply(upstream));
    }

    @Override
    public FlowableSubscribeProxy<T> apply(Flowable<T> upstream) {
        return converter.apply(upstream);
    }

    @Override
    public MaybeSubscribeProxy<T> apply(Maybe<T> upstream) {
        return converter.apply(upstream);
    }

    @Override
    public ParallelFlowableSubscribeProxy<T> apply(ParallelFlowable<T> upstream) {
        return converter.apply(upstream);
    }
}
