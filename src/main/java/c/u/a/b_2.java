package c.u.a;

import autodispose2.androidx.lifecycle.LifecycleEventsObservable;

import b.r.j_2;

import c.q;
import app.scope.d_2;
import app.scope.e_2;
import app.scope.g_2;

/**
 * Scope over a lifecycle; the scope ends on the event that the given function maps the
 * lifecycle's last event to.
 */
public final class b_2 implements g_2<b.r.g_2.a_2> {
    /**
     * Maps by ordinal: 0 ends at ON_DESTROY, 1 and 3 at ON_STOP, 2 at ON_PAUSE.
     */
    public static final d_2<b.r.g_2.a_2> c = event -> {
        switch (event.ordinal()) {
            case 0:
                return b.r.g_2.a_2.ON_DESTROY;
            case 1:
                return b.r.g_2.a_2.ON_STOP;
            case 2:
                return b.r.g_2.a_2.ON_PAUSE;
            case 3:
                return b.r.g_2.a_2.ON_STOP;
            default:
                // Any later event means the scope is over; h_2.c rethrows e_2 unwrapped.
                throw new e_2("Lifecycle has ended! Last event was " + event);
        }
    };
    public final LifecycleEventsObservable b_4;
    public final d_2<b.r.g_2.a_2> a;

    public b_2(b.r.g_2 lifecycle, d_2<b.r.g_2.a_2> correspondingEvents) {
        b_4 = new LifecycleEventsObservable(lifecycle);
        a = correspondingEvents;
    }

    public static b_2 a(j_2 owner) {
        b.r.g_2 lifecycle = owner.getLifecycle();
        // Uses the default mapping c above.
        return new b_2(lifecycle, c);
    }

    public static b_2 b(j_2 owner, b.r.g_2.a_2 untilEvent) {
        b.r.g_2 lifecycle = owner.getLifecycle();
        // Ends the scope on untilEvent whatever the last event was.
        a_2 function = new a_2(untilEvent);
        return new b_2(lifecycle, function);
    }

    /**
     * Always answers with the same fixed event.
     */
    public static class a_2 implements d_2 {
        public final b.r.g_2.a_2 b;

        public a_2(b.r.g_2.a_2 event) {
            b = event;
        }

        @Override
        public Object apply(Object o) throws q {
            b.r.g_2.a_2 lastEvent = (b.r.g_2.a_2) o;
            return b;
        }
    }
}
