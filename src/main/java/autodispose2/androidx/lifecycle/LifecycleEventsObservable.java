package autodispose2.androidx.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * The events of one lifecycle as a stream. c_4 keeps the last event; c.v.h_2 seeds it from the
 * lifecycle's current state before it reads it back.
 */
public final class LifecycleEventsObservable extends Observable<Lifecycle.Event> {
    public final Lifecycle b_4;
    public final BehaviorSubject<Lifecycle.Event> c_4 = BehaviorSubject.create();

    public LifecycleEventsObservable(Lifecycle lifecycle) {
        b_4 = lifecycle;
    }

    @Override
    protected void subscribeActual(Observer<? super Lifecycle.Event> observer) {
        AutoDisposeLifecycleObserver archObserver = new AutoDisposeLifecycleObserver(b_4, observer, c_4);
        observer.onSubscribe(archObserver);
        b_4.addObserver(archObserver);
        // Disposed while addObserver delivered the catch-up events: stop observing again.
        if (archObserver.isDisposed()) {
            b_4.removeObserver(archObserver);
        }
    }

    /**
     * Passes each event on to one subscriber until disposed; c.t.a.d_2.dispose removes it from the
     * lifecycle c again.
     */
    public static final class AutoDisposeLifecycleObserver extends c.t.a.d_2 implements LifecycleEventObserver {
        public final Lifecycle c;
        private final Observer<? super Lifecycle.Event> observer;
        private final BehaviorSubject<Lifecycle.Event> events;

        public AutoDisposeLifecycleObserver(Lifecycle lifecycle, Observer<? super Lifecycle.Event> observer,
                BehaviorSubject<Lifecycle.Event> events) {
            c = lifecycle;
            this.observer = observer;
            this.events = events;
        }

        @Override
        public void j() {
            c.removeObserver(this);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (!isDisposed()) {
                // The seeded ON_CREATE (from the INITIALIZED state) is not repeated.
                if (!(event == Lifecycle.Event.ON_CREATE && events.getValue() == event)) {
                    events.onNext(event);
                }
                observer.onNext(event);
            }
        }
    }
}
