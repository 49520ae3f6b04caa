/*
 * Singleton BooleanSupplier answering true when called on the main looper's thread, via c_2.a().
 */
package c.t.a;

import io.reactivex.rxjava3.functions.BooleanSupplier;

public final class a_2 implements BooleanSupplier {
    public static final a_2 a = new a_2();

    private a_2() {
    }

    @Override
    public boolean getAsBoolean() throws Throwable {
        return c_2.a();
    }
}
