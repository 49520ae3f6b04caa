// Adapter: io.reactivex.rxjava3.subjects.Subject under its short name, over a real subject
// (PublishSubject and BehaviorSubject are final); j = onNext, and the Observable steps the files
// call on subjects: f = debounce, g = filter, h = observeOn (each giving an e.a.a.b.g_2).
package e.a.a.i;

import e.a.a.b.g_2;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.concurrent.TimeUnit;

public abstract class c_2<T> extends Subject<T> {
    final Subject<T> subject;

    c_2(Subject<T> subject) {
        this.subject = subject;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        subject.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }

    @Override
    public boolean hasObservers() {
        return subject.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return subject.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return subject.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return subject.getThrowable();
    }

    public void j(T t) {
        onNext(t);
    }

    public g_2<T> f(long timeout, TimeUnit unit) {
        return new g_2<>(debounce(timeout, unit));
    }

    public g_2<T> g(Predicate<? super T> predicate) {
        return new g_2<>(filter(predicate));
    }

    public g_2<T> h(Scheduler scheduler) {
        return new g_2<>(observeOn(scheduler));
    }
}
