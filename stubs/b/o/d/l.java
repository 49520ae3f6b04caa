// Adapter: androidx.fragment.app.DialogFragment under its obfuscated name b.o.d.l.
package b.o.d;

import androidx.fragment.app.DialogFragment;

public class l extends DialogFragment {
    /** DialogFragment's dismissInternal(false, false), which is what dismiss() does. */
    public void c(boolean allowStateLoss, boolean fromOnDismiss) {
        dismiss();
    }
}
