/*
 * exportJson reads twelve settings through AppPreferences into a PrefsSnapshot and serializes it
 * with Jackson. importJson parses such text, writes the same twelve keys back through one editor,
 * and then asks both refresher objects to reload. prefStore, mainListRefresher and widgetRefresher
 * are not set by the constructor and must be assigned before either call. Where another class here
 * reads the same key, it passes the same default, so an unset key exports the value the app would
 * use.
 */
package d.b.a.b.brightness;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card.images.BarcodeRenderer;
import app.card.images.ScaledImageSize;

import java.io.IOException;
import java.io.StringWriter;

import org.androidannotations.api.sharedpreferences.SharedPreferencesCompat;

/**
 * Backs up and restores preferences to a JSON format.
 */
public final class PrefsBackup {

	public static PrefsBackup instance = null;

	public Context context;

	public AppPreferences prefStore;

	public BarcodeRenderer mainListRefresher;
	public ScaledImageSize widgetRefresher;

	public final ObjectMapper mapper = new ObjectMapper();

	public PrefsBackup(Context context) {
		this.context = context;
	}

	public String exportJson() throws IOException {
		PrefsSnapshot snapshot = new PrefsSnapshot();
		AppPreferences prefStore = this.prefStore;
		// Unset keys export their defaults, for example 40 for height and 90 for width, so a later
		// import writes explicit values for them.
		snapshot.barcodeHeight = prefStore.intField(prefStore.context.getString(R.string.pref_barcode_height), 40).get();
		snapshot.barcodeWidth = prefStore.intField(prefStore.context.getString(R.string.pref_barcode_width), 90).get();
		snapshot.brightnessPercent = prefStore.intField(prefStore.context.getString(R.string.pref_brightness_percent), 85).get();
		snapshot.brightCardDetail = prefStore.getCardDetailBrightness().get();
		snapshot.brightMainList = prefStore.booleanField(prefStore.context.getString(R.string.pref_bright_mainlist), false).get();
		snapshot.brightGroupDetail = prefStore.booleanField(prefStore.context.getString(R.string.pref_bright_groupdetail), true).get();
		snapshot.simpleMainList = prefStore.booleanField(prefStore.context.getString(R.string.pref_simple_mainlist), false).get();
		snapshot.defaultGroupColor = prefStore.getDefaultGroupColor().get();
		snapshot.defaultCardColor = prefStore.getDefaultCardColor().get();
		snapshot.simpleGroupCardList = prefStore.booleanField(prefStore.context.getString(R.string.pref_simple_groupcardlist), false).get();
		snapshot.showGroupCardCount = prefStore.booleanField(prefStore.context.getString(R.string.pref_show_groupcard_count), true).get();
		snapshot.cardWidgetOpaquePercent = prefStore.intField(prefStore.context.getString(R.string.pref_cardwidget_opaque_percent), 0).get();

		StringWriter writer = new StringWriter();
		// The JSON names are the single letters from PrefsSnapshot, so renaming a Java field keeps
		// backups compatible, but changing a letter breaks older backups.
		mapper.writeValue(writer, snapshot);
		return writer.toString();
	}

	/**
	 * Stores JSON made by {@link #exportJson()} into preferences.
	 *
	 * @param json Preferences from previous serialize call.
	 */
	public void importJson(String json) throws JsonProcessingException {
		// Parsing happens only when TextUtils.isEmpty(json) is false. Otherwise nothing changes.
		if (!TextUtils.isEmpty(json)) {
			// Malformed text throws JsonProcessingException before any preference is touched. Keys
			// absent from the JSON leave their field at 0 or false, and those values are then
			// written.
			PrefsSnapshot snapshot = mapper.readValue(json, PrefsSnapshot.class);
			// The literal JSON null parses to a null snapshot, which is skipped in the same way as
			// empty input.
			if (snapshot != null) {
				AppPreferences prefStore = this.prefStore;
				// All values go through one editor. Nothing is stored until the editor reaches
				// SharedPreferencesCompat.apply.
				SharedPreferences.Editor editor = prefStore.getSharedPreferences().edit();
				Context context = prefStore.context;
				// The keys match those read in exportJson, so an export followed by an import
				// reproduces every value.
				editor.putInt(context.getString(R.string.pref_barcode_height), snapshot.barcodeHeight);
				editor.putInt(context.getString(R.string.pref_barcode_width), snapshot.barcodeWidth);
				editor.putInt(context.getString(R.string.pref_brightness_percent), snapshot.brightnessPercent);
				editor.putBoolean(context.getString(R.string.pref_bright_carddetail), snapshot.brightCardDetail);
				editor.putBoolean(context.getString(R.string.pref_bright_mainlist), snapshot.brightMainList);
				editor.putBoolean(context.getString(R.string.pref_bright_groupdetail), snapshot.brightGroupDetail);
				editor.putBoolean(context.getString(R.string.pref_simple_mainlist), snapshot.simpleMainList);
				editor.putInt(context.getString(R.string.pref_default_group_color), snapshot.defaultGroupColor);
				editor.putInt(context.getString(R.string.pref_default_card_color), snapshot.defaultCardColor);
				editor.putBoolean(context.getString(R.string.pref_simple_groupcardlist), snapshot.simpleGroupCardList);
				editor.putBoolean(context.getString(R.string.pref_show_groupcard_count), snapshot.showGroupCardCount);
				editor.putInt(context.getString(R.string.pref_cardwidget_opaque_percent), snapshot.cardWidgetOpaquePercent);
				SharedPreferencesCompat.apply(editor);

				// The refreshers run only after the values are stored, so a reload from
				// preferences sees the imported settings.
				mainListRefresher.loadSizeFromPrefs();
				widgetRefresher.loadSizeFromPrefs();
			}
		}
	}
}
