// Adapter: org.androidannotations.api.sharedpreferences.SharedPreferencesCompat (private
// constructor) under its short name; a = apply.
package i.a.a.b;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.SharedPreferencesCompat;

public final class d_2 {
    public static void a(SharedPreferences.Editor editor) {
        SharedPreferencesCompat.apply(editor);
    }
}
