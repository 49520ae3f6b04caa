/*
 * Base for card screens that handles Up and Back navigation and keeps a brightness toggle in sync
 * with BrightnessControl. When showMainCardOnExit is set, both exits start the main card list
 * before this activity finishes. bindToggleMenuItem stores the menu item so that toggleOption and
 * onResume can refresh its icon, and every resume reapplies the brightness choice.
 */
package app.card;

import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.gmail.ecogeo.mymembershipcard.MainCardListActivity_;
import com.gmail.ecogeo.mymembershipcard.free.R;

import d.b.a.b.brightness.BrightnessControl;

public abstract class BaseMenuActivity extends BaseEditActivity {

	public boolean showMainCardOnExit;
    public MenuItem toggleMenuItem;
	public BrightnessControl optionToggle;
	
	@Override
    public void navigateUp() {
		if (this.showMainCardOnExit)
		{
			// intercept 'Up' navigation and replace it with Cross-task navigation
			MainCardListActivity_.builder_(this).start();
		}
		this.finish();
    }


	/**
	 * The stored item is reused by toggleOption and onResume; here the icon tint is chosen once
	 * from shouldUseBrightness, giving the on color or the off color.
	 */
	public void bindToggleMenuItem( MenuItem menu )
	{
		this.toggleMenuItem = menu;

		BrightnessControl controller = this.optionToggle;

		// apply icon appearance accordingly
		boolean useBackLight = controller.shouldUseBrightness();
		menu.getIcon().setTint( ContextCompat.getColor(controller.activity
				, useBackLight? R.color.bright_on_icon: R.color.bright_off_icon) );
	}

	public void toggleOption() {
		BrightnessControl controller = this.optionToggle;
		controller.applyBrightness( !controller.enabled );
		controller.updateMenuIcon( this.toggleMenuItem );
	}
	
	@Override
	public void onBackPressed() {
		if (this.showMainCardOnExit)
		{
			// intercept 'Up' navigation and replace it with Cross-task navigation
			MainCardListActivity_.builder_(this).start();
		}
		super.onBackPressed();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();

		BrightnessControl controller = this.optionToggle;
		controller.applyBrightness( controller.shouldUseBrightness() );
		// toggleMenuItem stays null until bindToggleMenuItem has run, so the icon is refreshed
		// only once a menu item is bound.
		if (this.toggleMenuItem != null)
		{
			controller.updateMenuIcon(this.toggleMenuItem);
		}
	}
	
	public void refreshCards()
	{
		// does nothing here
	}
}
