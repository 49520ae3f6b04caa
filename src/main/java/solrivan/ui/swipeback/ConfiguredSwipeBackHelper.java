/*
 * Adds a SwipeConfig to SwipeBackHelper and requires it to be non-null. The colors passed to the
 * superclass are -1 placeholders.
 */
package solrivan.ui.swipeback;

import android.app.Activity;

import solrivan.ui.swipeback.config.SwipeConfig;

public class ConfiguredSwipeBackHelper extends SwipeBackHelper
{
	protected final SwipeConfig config;

	public ConfiguredSwipeBackHelper(Activity activity, SwipeConfig config) {
		super(activity, -1, -1);
		this.config = config;
	}

	public void validateConfig() {
		// Throws NullPointerException when no config was given.
		if (config == null) throw new NullPointerException();
	}

	@Override
	public void finishActivity()  {
		// Checked before finishing, so a null config leaves the activity open.
		validateConfig();
		super.finishActivity();
	}

	@Override
	public void updateStatusBarColor(float fraction) {
		super.updateStatusBarColor(fraction);
		validateConfig();
	}
}
