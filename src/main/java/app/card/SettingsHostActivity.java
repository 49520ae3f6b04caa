/*
 * Hosts the settings fragment and posts UI_CHANGED on the event bus when leaving after the
 * fragment flagged a UI change.
 */
package app.card;

import android.view.ViewGroup;

import com.gmail.ecogeo.mymembershipcard.SettingsFragment;

import d.b.a.b.brightness.UpdateEvent;

public class SettingsHostActivity extends BaseEditActivity {

    public ViewGroup container;

    public SettingsFragment settingsFragment;

    @Override
    public void onBackPressed() {
        if (settingsFragment.uiChanged) {
            eventSource.bus.onNext(UpdateEvent.UI_CHANGED);
        }
        super.onBackPressed();
    }

    @Override
    public void navigateUp() {
        // Up navigation goes through onBackPressed so it also posts the event.
        onBackPressed();
    }

}
