/*
 * Opens a private SharedPreferences file by name and keeps it alongside the application context.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public Context appContext;
    public SharedPreferences prefs;

    public PreferenceStore(Context context, String prefName) {
        appContext = context.getApplicationContext();
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }
}
