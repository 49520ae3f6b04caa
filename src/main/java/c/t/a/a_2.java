package c.t.a;

/**
 * The only instance; the private constructor below prevents creating others.
 */
public final class a_2 implements e.a.a.e.c_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }

    @Override
    public boolean getAsBoolean() throws Throwable {
        return c_2.a();
    }
}
