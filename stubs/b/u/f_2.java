// Adapter: androidx.preference.PreferenceFragmentCompat under its obfuscated name b.u.f_2.
package b.u;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

public abstract class f_2 extends PreferenceFragmentCompat {
    /** PreferenceFragmentCompat.findPreference. */
    public Preference a(CharSequence key) {
        return findPreference(key);
    }
}
