/*
 * Reacts to swipe-back progress. It blends the status bar color between the config's start and end
 * colors and finishes the activity without a transition.
 */
package solrivan.ui.swipeback;

import android.animation.ArgbEvaluator;
import android.app.Activity;

import solrivan.ui.swipeback.config.SwipeConfig;
import app.base.pager.swipeback.widget.SwipeBackLayout;

public class SwipeBackHelper implements SwipeBackLayout.SwipeListener
{
	protected final Activity activity;
	private final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
	public SwipeBackHelper(Activity activity, int startColor, int endColor) {
		this.activity = activity;
	}

	public void finishActivity() {
		activity.finish();
		// Zero animations, called right after finish, suppress the default exit transition.
		activity.overridePendingTransition(0, 0);
	}

	public void updateStatusBarColor(float fraction) {
		// Assumes this instance is a ConfiguredSwipeBackHelper, since colors come from its config.
		ConfiguredSwipeBackHelper self = (ConfiguredSwipeBackHelper)this;
		SwipeConfig config = self.config;
		// A value of -1 in either color turns blending off. Otherwise fraction 0 gives startColor
		// and 1 gives endColor.
		if(!(config.startColor == -1 || config.endColor == -1)) {
			final int mergedColor = (Integer) colorEvaluator.evaluate(fraction, config.startColor, config.endColor);
			activity.getWindow().setStatusBarColor(mergedColor);
		}
	}
}
