/*
 * Completes the settings fragment. onCreate fetches the barcode renderer, image-size and widget
 * helpers, restores uiChanged and runs the parent creation. It then loads R.xml.preferences and
 * attaches click and change listeners by key. Each listener is attached only after a null check,
 * so a key missing from the XML just leaves that preference without a listener. The view root is
 * kept from onCreateView until onDestroyView so that b can find views. onViewCreated passes the
 * fragment to injector_.a once the view exists. As in the activities, the static c_2.b slot holds
 * this fragment's injector only during onCreate.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import app.card.BarcodeHeightListener;
import app.card.BarcodeWidthListener;
import app.card.SettingsChangedListener;
import app.card.SettingsDirtyListener;
import app.card.SettingsDirtyListener2;
import app.card.SettingsDirtyNotifier;
import app.card.WidgetMappingListener;
import app.card.images.BarcodeImageSize;
import app.card.images.SharedBarcodeRenderer;
import d.b.a.b.widget.WidgetUpdater;

import com.gmail.ecogeo.mymembershipcard.free.R;
import com.gmail.ecogeo.mymembershipcard.view.SampleBarcodePreference;

import i.a.a.c.a_2;

import java.util.HashMap;

public final class SettingsFragment_ extends SettingsFragment implements a_2 {
  /**
   * Non-null only between onCreateView and onDestroyView.
   */
  public View rootView_;

  public final i.a.a.c.c_2 injector_ = new i.a.a.c.c_2();;

  public SettingsFragment_() {
    super();
    new HashMap();
  }

  @Override
  public <T extends View> T b(int resId) {
    // Returns null instead of throwing when there is no view, for example after onDestroyView.
    return (rootView_ == null ? null : (T) rootView_.findViewById(resId));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    i.a.a.c.c_2 previousInjector = i.a.a.c.c_2.b;
    i.a.a.c.c_2.b = injector_;
    barcodeSettings = SharedBarcodeRenderer.getInstance(getActivity());
    colorSettings = BarcodeImageSize.getInstance(getActivity());
    widgetUpdater = WidgetUpdater.getInstance(getActivity());
    if (savedInstanceState != null) {
      uiChanged = savedInstanceState.getBoolean("uiChanged");
    }
    // The parent's onCreate calls onCreatePreferences, which names "MyPrefs", so the XML added
    // next reads and writes that file. addPreferencesFromResource must come after this call.
    super.onCreate(savedInstanceState);

    // 設定画面を XML から読み込み、現在の PreferenceScreen と差し替える
    addPreferencesFromResource(R.xml.preferences);

    String keyVersion = getString(R.string.eco_pref_key_app_version);
    Preference versionPreference = findPreference(keyVersion);
    // findPreference returns null when the key is not in the loaded XML, and then this block is
    // skipped.
    if (versionPreference != null) {
      // Preference の setSummaryProvider() で再描画されるようにする。
      versionPreference.setSummaryProvider(this::getVersionSummary);
      versionPreference.setOnPreferenceClickListener(this::checkForAppUpdate);
    }

    String keyGooglePlay = getString(R.string.eco_pref_key_go_google_play);
    Preference rateAppPreference = findPreference(keyGooglePlay);
    if (rateAppPreference != null) {
      rateAppPreference.setOnPreferenceClickListener(this::onRateAppClick);
    }

    String keySendMail = getString(R.string.eco_pref_key_go_send_mail);
    Preference mailPreference = findPreference(keySendMail);
    if (mailPreference != null) {
      mailPreference.setOnPreferenceClickListener(this::sendFeedback);
    }

    String keyLicenseNotice = getString(R.string.eco_pref_key_go_license_notice);
    Preference noticePreference = findPreference(keyLicenseNotice);
    if (noticePreference != null) {
      noticePreference.setOnPreferenceClickListener(this::showLicenses);
    }

    String keyShareApp = getString(R.string.eco_pref_key_share_app);
    Preference sharePreference = findPreference(keyShareApp);
    if (sharePreference != null) {
      sharePreference.setOnPreferenceClickListener(this::shareApp);
    }

    // Barcode サンプル画像
    String keySampleBarcode = getString(R.string.pref_barcode_size_sample);
    // Unlike the other lookups, this is assigned even when null, that is, when the key is absent
    // from the XML.
    barcodeSizePreference = findPreference(keySampleBarcode);

    // Barcode 画像サイズ[width]
    String keyBarcodeWidth = getString(R.string.pref_barcode_width);
    Preference keyBarcodeWidthPreference = findPreference(keyBarcodeWidth);
    if (keyBarcodeWidthPreference != null) {
        // A change listener's boolean result decides whether androidx saves the new value, so each
        // listener built here can reject a width or height input.
        keyBarcodeWidthPreference.setOnPreferenceChangeListener(new BarcodeWidthListener(this));
    }
    // Barcode 画像サイズ[height]
    String barcodeHeightKey = getString(R.string.pref_barcode_height);
    Preference keyBarcodeHeightPreference = findPreference(barcodeHeightKey);
    if (keyBarcodeHeightPreference != null) {
        keyBarcodeHeightPreference.setOnPreferenceChangeListener(new BarcodeHeightListener(this));
    }

    String simpleListKey = getString(R.string.pref_simple_mainlist);
    Preference simpleListPreference = findPreference(simpleListKey);
    if (simpleListPreference != null) {
        simpleListPreference.setOnPreferenceChangeListener(new SettingsDirtyListener2(this));
    }
    // Group Count 表示(グループとカード)
    String groupCountKey = getString(R.string.pref_show_groupcard_count);
    Preference groupCountPreference = findPreference(groupCountKey);
    if (groupCountPreference != null) {
        groupCountPreference.setOnPreferenceChangeListener(new SettingsChangedListener(this));
    }

    // Card初期色
    String defaultCardColorKey = getString(R.string.pref_default_card_color);
    Preference defaultCardColorPreference = findPreference(defaultCardColorKey);
    if (defaultCardColorPreference != null) {
        defaultCardColorPreference.setOnPreferenceChangeListener(new SettingsDirtyListener(this));
    }
    // Group初期色
    String defaultGroupColorKey = getString(R.string.pref_default_group_color);
    Preference defaultGroupColorPreference = findPreference(defaultGroupColorKey);
    if (defaultGroupColorPreference != null) {
        defaultGroupColorPreference.setOnPreferenceChangeListener(new SettingsDirtyNotifier(this));
    }
    // Widgetカードの不透明度
    String opaquePercentKey = getString(R.string.pref_cardwidget_opaque_percent);
    Preference opaquePercentPreference = findPreference(opaquePercentKey);
    if (opaquePercentPreference != null) {
        opaquePercentPreference.setOnPreferenceChangeListener(new WidgetMappingListener(this));
    }
    // Restored only at the end, so the slot holds this fragment's injector through all the setup
    // above.
    i.a.a.c.c_2.b = previousInjector;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Keeps the view the parent builds so that b can search it.
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    return rootView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so b returns null instead of views from a destroyed hierarchy.
    rootView_ = null;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Matches the read in onCreate under the same key.
    outState.putBoolean("uiChanged", uiChanged);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    injector_.a(this);
  }

}
