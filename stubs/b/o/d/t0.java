// Adapter: androidx.fragment.app.ListFragment under its obfuscated name b.o.d.t0.
package b.o.d;

import android.widget.ListAdapter;

import androidx.fragment.app.ListFragment;

public class t0 extends ListFragment {
    /** ListFragment.setListAdapter. */
    public void f(ListAdapter adapter) {
        setListAdapter(adapter);
    }
}
