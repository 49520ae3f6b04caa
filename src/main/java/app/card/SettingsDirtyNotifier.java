package app.card;

import androidx.preference.Preference;

import com.gmail.ecogeo.mymembershipcard.SettingsFragment_;

/**
 * Same effect as SettingsDirtyListener: any change, whatever its value, sets uiChanged.
 */
public class SettingsDirtyNotifier implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment_ settings;

    public SettingsDirtyNotifier(SettingsFragment_ settings) {
        this.settings = settings;
    }

    /**
     * {@inheritDoc}
     *
     * @param preference The changed Preference.
     * @param newValue   The new value of the Preference.
     * @return boolean true를 리턴하면 Preference의 상태가 변경된다.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        settings.uiChanged = true;
        return true;
    }
}
