package c.v;

import autodispose2.OutsideScopeException;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps the lifecycle's last event to the event on which the scope ends.
 *
 * @param <E> the event type
 */
public interface d_2<E> extends Function<E, E> {
    /**
     * h_2.c rethrows e_2 from here and turns other exceptions into its result.
     */
    @Override
    E apply(E lastEvent) throws OutsideScopeException;
}
