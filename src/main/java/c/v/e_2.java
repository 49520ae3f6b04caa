package c.v;

import c.q;

/**
 * Means the lifecycle already ended; h_2.c rethrows it instead of wrapping it.
 */
public class e_2 extends q {
    public e_2(String message) {
        super(message);
    }
}
