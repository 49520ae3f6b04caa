package d.b.a.b.brightness;

import android.content.Context;

import com.gmail.ecogeo.mymembershipcard.free.R;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPreferences extends SharedPreferencesHelper {
	public Context context;

	/**
	 * All settings live in the "MyPrefs" file in private mode. The context is kept to resolve
	 * key names from resources.
	 */
	public AppPreferences(Context context) {
		super(context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE));
		this.context = context;
	}

	/**
	 * Card detail brightness defaults to on. Both color defaults are 0.
	 */
	public BooleanPrefField getCardDetailBrightness() {
		return booleanField(context.getString(R.string.pref_bright_carddetail), true);
	}

	public IntPrefField getDefaultGroupColor() {
		return intField(context.getString(R.string.pref_default_group_color), 0);
	}

	public IntPrefField getDefaultCardColor() {
		return intField(context.getString(R.string.pref_default_card_color), 0);
	}

	/**
	 * The field lookups are public, so that the adapters, the brightness control, the widgets and
	 * the backup can read single settings, and MappingStore the widget mappings, which are kept as
	 * one JSON string.
	 */
	@Override
	public BooleanPrefField booleanField(String key, boolean defaultValue) {
		return super.booleanField(key, defaultValue);
	}

	@Override
	public IntPrefField intField(String key, int defaultValue) {
		return super.intField(key, defaultValue);
	}

	@Override
	public StringPrefField stringField(String key, String defaultValue) {
		return super.stringField(key, defaultValue);
	}
}
