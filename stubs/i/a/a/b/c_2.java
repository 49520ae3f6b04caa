// Adapter: org.androidannotations.api.sharedpreferences.IntPrefField (final, package-private
// constructor) under its short name, as an AbstractPrefField<Integer>; a() = get().
package i.a.a.b;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.AbstractPrefField;

public final class c_2 extends AbstractPrefField<Integer> {
    public c_2(SharedPreferences sharedPreferences, String key, Integer defaultValue) {
        super(sharedPreferences, key, defaultValue);
    }

    public Integer a() {
        return get();
    }

    @Override
    public Integer getOr(Integer defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    protected void putInternal(Integer value) {
        apply(edit().putInt(key, value));
    }
}
