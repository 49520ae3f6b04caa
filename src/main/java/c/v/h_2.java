/*
 * Turns a b_2 scope into a Completable that ends the scope. It first pushes the event that
 * produced the lifecycle's current state into the event stream and reads back the last event. It
 * then maps that event to an end event and completes once a later event reaches that end.
 */
package c.v;

import autodispose2.OutsideScopeException;
import autodispose2.androidx.lifecycle.LifecycleEventsObservable;

import androidx.lifecycle.Lifecycle;

import c.u.a.b_2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Comparator;
import java.util.Objects;

public final class h_2 {
    /**
     * Natural ordering through compareTo. Lifecycle.Event is an enum, so events compare by
     * declaration order.
     */
    public static final Comparator<Comparable<Object>> a = Comparable::compareTo;

    /**
     * Resolves the stream that completes once the provider's lifecycle reaches the end event.
     */
    public static <E> io.reactivex.rxjava3.core.CompletableSource c(g_2<E> provider) throws OutsideScopeException {
        b_2 scopeProvider = (b_2) provider;
        LifecycleEventsObservable events = scopeProvider.b_4;
        // Seed the events with the event that led to the current state.
        int ordinal = events.b_4.getCurrentState().ordinal();
        Lifecycle.Event initialEvent;
        // State ordinals follow Lifecycle.State's order. For example, STARTED (3) or RESUMED (4)
        // seeds ON_RESUME, while DESTROYED (0) falls to the default and seeds ON_DESTROY.
        switch (ordinal) {
            case 1:
                initialEvent = Lifecycle.Event.ON_CREATE;
                break;
            case 2:
                initialEvent = Lifecycle.Event.ON_START;
                break;
            case 3:
            case 4:
                initialEvent = Lifecycle.Event.ON_RESUME;
                break;
            default:
                initialEvent = Lifecycle.Event.ON_DESTROY;
        }
        events.c_4.onNext(initialEvent);
        Lifecycle.Event lastEvent = scopeProvider.b_4.c_4.getValue();
        d_2<Lifecycle.Event> correspondingEvents = scopeProvider.a;
        // A null here means no event was recorded, so f_2 is thrown before the mapping function is
        // called.
        if (lastEvent == null) {
            throw new f_2();
        }
        Object endEvent;
        try {
            endEvent = correspondingEvents.apply(lastEvent);
        } catch (Exception ex) {
            // e_2 propagates to the caller; any other failure is handed to Completable.error and returned.
            if (ex instanceof e_2) {
                throw ex;
            }
            return Completable.error(ex);
        }
        LifecycleEventsObservable lifecycleEvents = scopeProvider.b_4;
        Comparator<Comparable<Object>> comparator;
        // Enum events are always Comparable, so lifecycle events take the ordering branch. With
        // end ON_STOP, both ON_STOP and the later ON_DESTROY satisfy compare >= 0.
        if (endEvent instanceof Comparable) {
            comparator = a;
        } else {
            comparator = null;
        }
        Predicate reachedEnd;
        if (comparator != null) {
            Comparator rawComparator = comparator;
            reachedEnd = event -> rawComparator.compare(event, endEvent) >= 0;
        } else {
            reachedEnd = event -> event.equals(endEvent);
        }
        // skip(1) drops the first event delivered to the subscriber. takeUntil then passes events
        // up to and including the first one that satisfies reachedEnd and completes, and
        // ignoreElements keeps only that completion or an error.
        return lifecycleEvents.skip(1L).takeUntil(reachedEnd).ignoreElements();
    }
}
