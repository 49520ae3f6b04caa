package c.v;

import c.q;
import c.r;

import io.reactivex.rxjava3.core.CompletableSource;

/**
 * h_2.c casts each provider to b_2, so other implementations throw there.
 */
public interface g_2<E> extends r {
    @Override
    default CompletableSource requestScope() throws q {
        return h_2.c(this);
    }
}
