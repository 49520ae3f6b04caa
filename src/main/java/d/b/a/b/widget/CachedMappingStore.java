package d.b.a.b.widget;

import android.content.Context;

/**
 * Adds only the context. prefs is assigned by WidgetUpdater.getInstance after construction.
 */
public final class CachedMappingStore extends MappingStore {

	public static CachedMappingStore instance = null;

	public Context context;

	/**
	 * Singleton instances keep the application context internally.
	 */
	public CachedMappingStore(Context context) {
		this.context = context;
	}

}
