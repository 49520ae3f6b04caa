// Adapter: autodispose2.ScopeProvider under its short name.
package c;

import autodispose2.ScopeProvider;

public interface r extends ScopeProvider {
}
