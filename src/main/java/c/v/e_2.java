/*
 * Out-of-scope error with a given message, thrown by b_2.c's mapping.
 */
package c.v;

import autodispose2.OutsideScopeException;

public class e_2 extends OutsideScopeException {
    public e_2(String message) {
        super(message);
    }
}
