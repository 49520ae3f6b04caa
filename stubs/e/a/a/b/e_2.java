// Adapter: io.reactivex.rxjava3.core.CompletableTransformer under its short name.
package e.a.a.b;

import io.reactivex.rxjava3.core.CompletableTransformer;

public interface e_2 extends CompletableTransformer {
}
