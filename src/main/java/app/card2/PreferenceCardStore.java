package app.card2;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Card data access. Access to the shared preference.
 *
 */
public final class PreferenceCardStore extends CardStore {

	/** Singleton object. */
	public static PreferenceCardStore instance;

	/** Application Context object. */
	public Context appContext;

	public PreferenceCardStore(Context context) {
		appContext = context;
	}

	/**
	 * @param context Activity context.
	 * @return Card data store singleton object.
	 */
	public static PreferenceCardStore getInstance(Context context) {
		// Created once on first use. The application context is kept both as appContext and as
		// context.
		if (instance == null) {
			i.a.a.c.c_2 saved = i.a.a.c.c_2.b;
			i.a.a.c.c_2.b = null;
			PreferenceCardStore newInstance = new PreferenceCardStore(context.getApplicationContext());
			instance = newInstance;
			// Cards are kept under "card_list" in the default shared preferences.
			instance.preferences = PreferenceManager.getDefaultSharedPreferences(instance.context = instance.appContext);
			i.a.a.c.c_2.b = saved;
		}
		return instance;
	}
}
