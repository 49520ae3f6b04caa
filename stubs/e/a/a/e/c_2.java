// Adapter: io.reactivex.rxjava3.functions.BooleanSupplier under its short name.
package e.a.a.e;

import io.reactivex.rxjava3.functions.BooleanSupplier;

public interface c_2 extends BooleanSupplier {
}
