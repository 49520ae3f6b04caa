/*
 * Posts any object to an RxJava PublishSubject, which passes it only to observers subscribed at
 * that moment.
 */
package app.common;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class EventPoster {
    public PublishSubject<Object> bus = PublishSubject.create();

    public void post(Object event) {
        bus.onNext(event);
    }
}
