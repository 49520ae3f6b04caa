/*
 * On a preference change, reads the stored card-to-widget mappings through the fragment's
 * WidgetUpdater and broadcasts an update for them. If reading throws IOException, it only logs a
 * warning. It returns true on both paths, so the preference change always goes through.
 */
package app.card;

import android.util.Log;

import androidx.preference.Preference;

import androidx.fragment.app.FragmentActivity;

import com.gmail.ecogeo.mymembershipcard.SettingsFragment_;

import d.b.a.b.widget.WidgetUpdater;
import d.b.a.b.widget.CardWidgetMapping;

import java.io.IOException;
import java.util.List;

public class WidgetMappingListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment_ settings;

    public WidgetMappingListener(SettingsFragment_ settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(final Preference pref, Object editor) {
        // This local named settings is the WidgetUpdater, not the fragment field of the same name.
        final WidgetUpdater settings = this.settings.widgetUpdater;
        final FragmentActivity activity = this.settings.getActivity();

        List<CardWidgetMapping> mapping;
        try {
            mapping = settings.mappingStore.getMappings();
        } catch (IOException e) {
            Log.w("MY.MEMBERSHIP.CARD", "fail_find_widget_mapping");
            return true;
        }
        settings.broadcastUpdate(activity, mapping);

        return true;
    }
}
