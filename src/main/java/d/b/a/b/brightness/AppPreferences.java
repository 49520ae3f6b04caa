package d.b.a.b.brightness;

import android.content.Context;

import com.gmail.ecogeo.mymembershipcard.free.R;

import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPreferences extends i.a.a.b.e_2 {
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
	public i.a.a.b.b_2 getCardDetailBrightness() {
		return this.a(context.getString(R.string.pref_bright_carddetail), true);
	}

	public i.a.a.b.c_2 getDefaultGroupColor() {
		return b(context.getString(R.string.pref_default_group_color), 0);
	}

	public i.a.a.b.c_2 getDefaultCardColor() {
		return b(context.getString(R.string.pref_default_card_color), 0);
	}

	/**
	 * Public, so that MappingStore can read the widget mappings, which are kept as one JSON string.
	 */
	@Override
	public StringPrefField stringField(String key, String defaultValue) {
		return super.stringField(key, defaultValue);
	}
}
