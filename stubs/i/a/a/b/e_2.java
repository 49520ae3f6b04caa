// Adapter: org.androidannotations.api.sharedpreferences.SharedPreferencesHelper under its short
// name; a = getSharedPreferences() (the real field is private), a(key, def) = booleanField,
// b(key, def) = intField.
package i.a.a.b;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public abstract class e_2 extends SharedPreferencesHelper {
    public final SharedPreferences a;

    public e_2(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
        a = sharedPreferences;
    }

    public b_2 a(String key, boolean defaultValue) {
        return new b_2(a, key, defaultValue);
    }

    public c_2 b(String key, int defaultValue) {
        return new c_2(a, key, defaultValue);
    }
}
