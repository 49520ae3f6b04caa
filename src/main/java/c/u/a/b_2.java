/*
 * Builds a scope provider over an androidx Lifecycle by wrapping the lifecycle in a
 * LifecycleEventsObservable and pairing it with a function from the last event to the event that
 * ends the scope. Factory a uses the default mapping c, and factory b uses a_2 to end on one fixed
 * event. Through g_2, requestScope hands this object to h_2.c, which reads both fields.
 */
package c.u.a;

import autodispose2.OutsideScopeException;
import autodispose2.androidx.lifecycle.LifecycleEventsObservable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import c.v.d_2;
import c.v.e_2;
import c.v.g_2;

/**
 * Scope over a lifecycle; the scope ends on the event that the given function maps the
 * lifecycle's last event to.
 */
public final class b_2 implements g_2<Lifecycle.Event> {
    /**
     * Ordinals follow Lifecycle.Event's declaration order. For example, ON_CREATE (0) ends on
     * ON_DESTROY, ON_START (1) on ON_STOP, ON_RESUME (2) on ON_PAUSE and ON_PAUSE (3) on ON_STOP.
     * ON_STOP, ON_DESTROY and ON_ANY throw e_2.
     */
    public static final d_2<Lifecycle.Event> c = event -> {
        switch (event.ordinal()) {
            case 0:
                return Lifecycle.Event.ON_DESTROY;
            case 1:
                return Lifecycle.Event.ON_STOP;
            case 2:
                return Lifecycle.Event.ON_PAUSE;
            case 3:
                return Lifecycle.Event.ON_STOP;
            default:
                throw new e_2("Lifecycle has ended! Last event was " + event);
        }
    };
    public final LifecycleEventsObservable b_4;
    public final d_2<Lifecycle.Event> a;

    public b_2(Lifecycle lifecycle, d_2<Lifecycle.Event> correspondingEvents) {
        b_4 = new LifecycleEventsObservable(lifecycle);
        a = correspondingEvents;
    }

    public static b_2 a(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        return new b_2(lifecycle, c);
    }

    public static b_2 b(LifecycleOwner owner, Lifecycle.Event untilEvent) {
        Lifecycle lifecycle = owner.getLifecycle();
        // a_2 ignores the last event, so this scope ends on untilEvent and never throws e_2, even
        // after destruction.
        a_2 function = new a_2(untilEvent);
        return new b_2(lifecycle, function);
    }

    /**
     * Always answers with the same fixed event.
     */
    public static class a_2 implements d_2 {
        public final Lifecycle.Event b;

        public a_2(Lifecycle.Event event) {
            b = event;
        }

        @Override
        public Object apply(Object o) throws OutsideScopeException {
            Lifecycle.Event lastEvent = (Lifecycle.Event) o;
            return b;
        }
    }
}
