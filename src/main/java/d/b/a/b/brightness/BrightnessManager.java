/*
 * Builds a ready BrightnessControl from a context that is expected to be an Activity. It loads the
 * preferences and captures the window's brightness before anything changes it.
 */
package d.b.a.b.brightness;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class BrightnessManager extends BrightnessControl {
	public Context context;

	public Object target;

	public BrightnessManager(Context context, Object target) {
		this.context = context;
		this.target = target;
		this.prefs = new AppPreferences(this.context);
		if (this.context instanceof Activity)
			this.activity = (Activity)this.context;
		else
			Log.w("BrightnessManager_", new StringBuilder("Due to Context class ").append(this.context.getClass().getSimpleName()).append(", the @RootContext Activity won't be populated").toString());
		window = this.activity.getWindow();
		// The brightness is read here, before applyBrightness can alter it, so disabling later
		// returns the window to this value.
		this.originalBrightness = this.window.getAttributes().screenBrightness;
		this.layoutParams = this.window.getAttributes();
	}
}
