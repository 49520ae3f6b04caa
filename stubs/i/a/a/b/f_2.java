// Adapter: org.androidannotations.api.sharedpreferences.StringPrefField (final, package-private
// constructor) under its short name, as an AbstractPrefField<String>; a() = get().
package i.a.a.b;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.AbstractPrefField;

public final class f_2 extends AbstractPrefField<String> {
    public f_2(SharedPreferences sharedPreferences, String key, String defaultValue) {
        super(sharedPreferences, key, defaultValue);
    }

    public String a() {
        return get();
    }

    @Override
    public String getOr(String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    protected void putInternal(String value) {
        apply(edit().putString(key, value));
    }
}
