// Adapter: io.reactivex.rxjava3.subjects.BehaviorSubject under its short name
// (new a_2<>() = create(), new a_2<>(v) = createDefault(v)); n = getValue.
package e.a.a.i;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class a_2<T> extends c_2<T> {
    public a_2() {
        super(BehaviorSubject.create());
    }

    public a_2(T defaultValue) {
        super(BehaviorSubject.createDefault(defaultValue));
    }

    public T n() {
        return ((BehaviorSubject<T>) subject).getValue();
    }
}
