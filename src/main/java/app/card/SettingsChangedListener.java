/*
 * A preference listener that only sets the fragment's uiChanged flag and returns true, so every
 * new value is accepted and stored.
 */
package app.card;

import androidx.preference.Preference;

import com.gmail.ecogeo.mymembershipcard.SettingsFragment_;

/**
 * Marks the settings UI as changed whenever the preference changes.
 */
public class SettingsChangedListener implements Preference.OnPreferenceChangeListener {
	public final SettingsFragment_ settingsFragment;
	
	public SettingsChangedListener( SettingsFragment_ fragment ) {
		this.settingsFragment = fragment;
	}

	@Override
	public boolean onPreferenceChange( Preference preference, Object newValue ) {
		this.settingsFragment.uiChanged = true;
		return true;
	}
}
