// Adapter: autodispose2.SingleSubscribeProxy under its short name, as c.h_2 hands it out;
// b = subscribe(onSuccess, onError).
package c;

import autodispose2.SingleSubscribeProxy;

import e.a.a.c.b_2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.functions.Consumer;

public final class s<T> extends Single<T> implements SingleSubscribeProxy<T> {
    private final SingleSubscribeProxy<T> proxy;

    s(SingleSubscribeProxy<T> proxy) {
        this.proxy = proxy;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        proxy.subscribe(observer);
    }

    public b_2 b(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return b_2.a(subscribe(onSuccess, onError));
    }
}
