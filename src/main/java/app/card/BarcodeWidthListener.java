/*
 * Applies a changed width preference to the shared barcode settings, redraws the size preview and
 * flags the fragment's UI as changed.
 */
package app.card;

import androidx.preference.Preference;

import com.gmail.ecogeo.mymembershipcard.SettingsFragment;
import com.gmail.ecogeo.mymembershipcard.SettingsFragment_;

public class BarcodeWidthListener implements Preference.OnPreferenceChangeListener {

    public final SettingsFragment_ fragment;

    public BarcodeWidthListener(SettingsFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsFragment fns = fragment;
        // newValue must be an Integer; any other type throws ClassCastException.
        fns.barcodeSettings.setWidthPercent((Integer) newValue);
        fns.barcodeSizePreference.refreshBarcode();
        fns.uiChanged = true;
        return true;
    }
}
