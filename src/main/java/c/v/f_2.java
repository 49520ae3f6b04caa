/*
 * Out-of-scope error with a fixed message, thrown when no last event exists.
 */
package c.v;

import autodispose2.OutsideScopeException;

public class f_2 extends OutsideScopeException {
    public f_2() {
        super("Lifecycle hasn't started!");
    }
}
