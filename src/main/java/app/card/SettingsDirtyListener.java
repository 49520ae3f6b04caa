/*
 * On any preference change, sets the settings fragment's uiChanged flag and returns true so the
 * new value is still stored.
 */
package app.card;

import androidx.preference.Preference;

import com.gmail.ecogeo.mymembershipcard.SettingsFragment_;

public class SettingsDirtyListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment_ settings;

    public SettingsDirtyListener(SettingsFragment_ settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference pref, Object newValue) {
        settings.uiChanged = true;
        return true;
    }
}
