/*
 * Decides per screen type whether to force a fixed window brightness, applies or restores it on
 * the window, and tints a menu icon to match. A subclass must fill activity, prefs, window,
 * layoutParams and originalBrightness before any method runs. applyBrightness records its result
 * in enabled, which updateMenuIcon reads, so brightness should be applied before the icon is
 * retinted.
 */
package d.b.a.b.brightness;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card.CardDeleteActivity;
import app.card.CardListActivity;
import app.card.CardPagerActivity;
import app.card.GroupDetailActivity;

public class BrightnessControl {
	public boolean enabled;
	public Activity activity;
	public AppPreferences prefs;

	public Window window;
	public WindowManager.LayoutParams layoutParams;
	public float originalBrightness;

	/**
	 * The default given with each key decides unset settings: the main list is off, group detail
	 * is on, and the card delete and card pager screens share the card detail setting, whose
	 * default is true. Any other activity gets false.
	 */
	public final boolean shouldUseBrightness() {
		if (activity instanceof CardListActivity) {//main list
			return prefs.booleanField(prefs.context.getString(R.string.pref_bright_mainlist), false).get().booleanValue();
		} else if (activity instanceof GroupDetailActivity) {
			return prefs.booleanField(prefs.context.getString(R.string.pref_bright_groupdetail), true).get().booleanValue();
		} else if (activity instanceof CardDeleteActivity) {
			return prefs.getCardDetailBrightness().get();
		} else if (activity instanceof CardPagerActivity) {
			return prefs.getCardDetailBrightness().get();
		} else {
			return false;
		}
	}

	public final boolean applyBrightness(boolean enable) {
		if (enable) {
			// The value is converted to float before dividing, so the default 85 gives 0.85 rather
			// than the integer result 0.
			float newValue = prefs.intField(prefs.context.getString(R.string.pref_brightness_percent), 85).get().floatValue()/100;
			layoutParams.screenBrightness = newValue;
			window.setAttributes(layoutParams);
		} else {
			// This is the brightness read from the window when the object was built.
			layoutParams.screenBrightness = originalBrightness;
			window.setAttributes(layoutParams);
		}
		// updateMenuIcon reads this to pick the on or off tint.
		enabled = enable;
		return enable;
	}

	public void updateMenuIcon(MenuItem item) {
		Drawable icon = item.getIcon();
		icon.setTint(ContextCompat.getColor(activity, enabled?R.color.bright_on_icon:R.color.bright_off_icon));
	}
}
