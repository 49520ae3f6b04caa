package com.gmail.ecogeo.mymembershipcard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import app.card.editor.ColorEditor;

import com.gmail.ecogeo.mymembershipcard.free.R;

/**
 * A choice of the fixed card colours (ColorEditor.COLORS, 0 = default) that stores the picked colour
 * as an int, the way AppPreferences reads pref_default_card_color and pref_default_group_color.
 */
public class ColorListPreference extends ListPreference {

	public ColorListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		String[] names = new String[ColorEditor.COLORS.length];
		String[] values = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			values[i] = String.valueOf(ColorEditor.COLORS[i]);
			names[i] = i == 0 ? context.getString(R.string.color_default) : String.format("#%06X", ColorEditor.COLORS[i] & 0xFFFFFF);
		}
		setEntries(names);
		setEntryValues(values);
	}

	@Override
	protected boolean persistString(String value) {
		return persistInt(Integer.parseInt(value));
	}

	@Override
	protected String getPersistedString(String defaultReturnValue) {
		return String.valueOf(getPersistedInt(0));
	}
}
