package c.v;

import c.q;

/**
 * Thrown by h_2.c when no last event can be read back.
 */
public class f_2 extends q {
    public f_2() {
        super("Lifecycle hasn't started!");
    }
}
