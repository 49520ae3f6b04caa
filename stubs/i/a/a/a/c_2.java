// Adapter: org.androidannotations.api.builder.FragmentBuilder under its short name; a = args.
package i.a.a.a;

import android.os.Bundle;

import org.androidannotations.api.builder.FragmentBuilder;

public class c_2<I extends c_2<I, F>, F> extends FragmentBuilder<I, F> {
    public final Bundle a = args;

    /** The files create the fragment themselves (new X_() and setArguments(a)); nothing calls this. */
    @Override
    public F build() {
        throw new UnsupportedOperationException();
    }
}
