// Adapter: autodispose2.ObservableSubscribeProxy under its short name, as c.h_2 hands it out;
// e = subscribe(onNext), b = subscribe(onNext, onError).
package c;

import autodispose2.ObservableSubscribeProxy;

import e.a.a.c.b_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

public final class p<T> extends Observable<T> implements ObservableSubscribeProxy<T> {
    private final ObservableSubscribeProxy<T> proxy;

    p(ObservableSubscribeProxy<T> proxy) {
        this.proxy = proxy;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        proxy.subscribe(observer);
    }

    public b_2 e(Consumer<? super T> onNext) {
        return b_2.a(subscribe(onNext));
    }

    public b_2 b(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return b_2.a(subscribe(onNext, onError));
    }
}
