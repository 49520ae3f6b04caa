// Adapter: io.reactivex.rxjava3.subjects.PublishSubject under its short name (new b_2<>() = create()).
package e.a.a.i;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class b_2<T> extends c_2<T> {
    public b_2() {
        super(PublishSubject.create());
    }
}
