/*
 * Scope provider whose requestScope delegates to h_2.c, which casts the provider to b_2.
 */
package c.v;

import autodispose2.OutsideScopeException;
import autodispose2.ScopeProvider;

import io.reactivex.rxjava3.core.CompletableSource;

public interface g_2<E> extends ScopeProvider {
    @Override
    default CompletableSource requestScope() throws OutsideScopeException {
        return h_2.c(this);
    }
}
