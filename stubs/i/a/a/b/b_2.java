// Adapter: org.androidannotations.api.sharedpreferences.BooleanPrefField (final, package-private
// constructor) under its short name, as an AbstractPrefField<Boolean>; a() = get().
package i.a.a.b;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.AbstractPrefField;

public final class b_2 extends AbstractPrefField<Boolean> {
    public b_2(SharedPreferences sharedPreferences, String key, Boolean defaultValue) {
        super(sharedPreferences, key, defaultValue);
    }

    public Boolean a() {
        return get();
    }

    @Override
    public Boolean getOr(Boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    protected void putInternal(Boolean value) {
        apply(edit().putBoolean(key, value));
    }
}
