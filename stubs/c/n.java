// Adapter: autodispose2.CompletableSubscribeProxy under its short name, as c.h_2 hands it out;
// b = subscribe(onComplete, onError).
package c;

import autodispose2.CompletableSubscribeProxy;

import e.a.a.c.b_2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public final class n extends Completable implements CompletableSubscribeProxy {
    private final CompletableSubscribeProxy proxy;

    n(CompletableSubscribeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        proxy.subscribe(observer);
    }

    public b_2 b(Action onComplete, Consumer<? super Throwable> onError) {
        return b_2.a(subscribe(onComplete, onError));
    }
}
