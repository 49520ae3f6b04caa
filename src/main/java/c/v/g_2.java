package c.v;

import c.r;

/**
 * h_2.c casts each provider to b_2, so other implementations throw there.
 */
public interface g_2<E> extends r {
}
