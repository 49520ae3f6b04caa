// Adapter: autodispose2.OutsideScopeException under its short name.
package c;

import autodispose2.OutsideScopeException;

public class q extends OutsideScopeException {
    public q(String message) {
        super(message);
    }
}
