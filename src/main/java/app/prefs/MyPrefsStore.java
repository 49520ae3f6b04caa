/*
 * PreferenceStore bound to the SharedPreferences file named "MyPrefs".
 */
package app.prefs;

import android.content.Context;

public class MyPrefsStore extends PreferenceStore{
    public MyPrefsStore(Context context) {
        super(context, "MyPrefs");
    }
}
