/*
 * Reacts to a barcode height change by writing the new percentage into both the barcode and the
 * color settings, redrawing the barcode size preview and marking the fragment's UI as changed.
 */
package app.card;

import androidx.preference.Preference;

import com.gmail.ecogeo.mymembershipcard.SettingsFragment;
import com.gmail.ecogeo.mymembershipcard.SettingsFragment_;

/**
 * Applies a changed barcode height percentage to the settings and marks the UI as changed.
 */
public class BarcodeHeightListener implements Preference.OnPreferenceChangeListener {
	public final SettingsFragment_ settingsFragment;
	
	public BarcodeHeightListener(SettingsFragment_ fragment) {
		this.settingsFragment = fragment;
	}

	@Override
	public boolean onPreferenceChange( Preference preference, Object newValue ) {
		SettingsFragment fragment = this.settingsFragment;

		// newValue must be an Integer or the cast throws; the same value goes to both settings,
		// and returning true lets the preference keep it.
		fragment.barcodeSettings.setHeightPercent( (Integer) newValue );
		fragment.colorSettings.setHeightPercent( (Integer) newValue );

		fragment.barcodeSizePreference.refreshBarcode();
		fragment.uiChanged = true;
		return true;
	}
}
