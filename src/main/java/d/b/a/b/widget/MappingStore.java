/*
 * Persists the list of widget-to-card mappings as one JSON string in AppPreferences. Lookups by
 * widget ID or card ID re-read and re-parse that string on every call. prefs must be set before
 * any call. saveMappings replaces the whole list, so a caller adds or removes a mapping by reading
 * getMappings, changing the list and passing it back.
 */
package d.b.a.b.widget;

import android.content.SharedPreferences;
import android.text.TextUtils;

import b.z.i0;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.gmail.ecogeo.mymembershipcard.free.R;

import d.b.a.b.brightness.AppPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.sharedpreferences.SharedPreferencesCompat;

public class MappingStore {
	public AppPreferences prefs;

	public final ObjectMapper mapper = new ObjectMapper();

	/**
	 * All mappings are one JSON array under a single key. When TextUtils.isEmpty holds for the stored text, a
	 * new empty list is returned. Each call re-reads and re-parses, and parse errors throw.
	 */
	public List<CardWidgetMapping> getMappings() throws IOException {
		AppPreferences prefs = this.prefs;
		String key = prefs.context.getString(R.string.pref_cardwidget_mappings);
		String json = prefs.stringField(key, "").get();
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<CardWidgetMapping>();
		} else {
			return mapper.readValue(json, new MappingListType(this));
		}
	}

	/**
	 * Returns the first mapping whose widget ID matches, or null when none does. If the stored
	 * list holds duplicate widget IDs, the later entries are never returned.
	 */
	public CardWidgetMapping findByWidgetId(int widgetId) throws IOException {
		for (CardWidgetMapping card : getMappings()) {
			if (card.appWidgetId==widgetId) return card;
		}
		return null;
	}

	/**
	 * The result is never null: no match gives an empty list, and several widgets showing one card
	 * all appear in stored order.
	 */
	public List<CardWidgetMapping> findByCardId(long cardId) throws IOException {
		List<CardWidgetMapping> mappings = new ArrayList<CardWidgetMapping>();
		for (CardWidgetMapping mapping : getMappings()) {
			if (mapping.cardId==cardId) {
				mappings.add(mapping);
			}
		}
		return mappings;
	}

	public void saveMappings(List<CardWidgetMapping> mappings) throws IOException {
		// A null list stores the empty string, which getMappings reads back as an empty list. An
		// empty list is stored as [].
		String json = mappings==null ? "" : mapper.writeValueAsString(mappings);

		AppPreferences prefs = this.prefs;
		SharedPreferences.Editor editor = prefs.getSharedPreferences().edit();
		String key = prefs.context.getString(R.string.pref_cardwidget_mappings);
		editor.putString(key, json);
		SharedPreferencesCompat.apply(editor);
	}
}
