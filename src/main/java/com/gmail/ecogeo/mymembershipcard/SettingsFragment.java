/*
 * Base settings fragment that holds the fields SettingsFragment_ fills in onCreate, plus the
 * uiChanged flag. It names the "MyPrefs" file when onCreatePreferences runs, which happens inside
 * super.onCreate and before the preference XML is added.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.os.Bundle;

import com.gmail.solrivan.library.BaseSettingsFragment;
import com.gmail.ecogeo.mymembershipcard.view.SampleBarcodePreference;

import app.card.images.BarcodeRenderer;
import app.card.images.ScaledImageSize;
import d.b.a.b.widget.WidgetUpdater;

/**
 * 設定画面
 */

public class SettingsFragment extends BaseSettingsFragment {
    public SampleBarcodePreference barcodeSizePreference;

    /**
     * SettingsFragment_ saves this under "uiChanged" and restores it when the fragment is
     * recreated.
     */
    public boolean uiChanged = false;

    public ScaledImageSize colorSettings;

    public BarcodeRenderer barcodeSettings;

    public WidgetUpdater widgetUpdater;

    /**
     * The screen edits the "MyPrefs" file, which AppPreferences reads; SettingsFragment_ inflates the
     * preferences after this.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        getPreferenceManager().setSharedPreferencesName("MyPrefs");
    }

}
