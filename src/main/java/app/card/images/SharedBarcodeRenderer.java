package app.card.images;

import android.content.Context;
import android.content.res.Resources;

import com.gmail.ecogeo.mymembershipcard.free.R;

import d.b.a.b.brightness.AppPreferences;
import i.a.a.c.c_2;

/**
 * Singleton for all barcode images except QR codes (BarcodeImageSize), sized by both the width and
 * the height settings.
 */
public final class SharedBarcodeRenderer extends BarcodeRenderer {

  public static SharedBarcodeRenderer instance;   // Singleton

  public SharedBarcodeRenderer(Context appContext) {
    this.context = appContext;
  }

  public static SharedBarcodeRenderer getInstance(Context context) {
    if (instance == null) {
      // c_2.b is cleared while the instance is built and restored afterwards
      c_2 saved = c_2.b;
      c_2.b = null;
      instance = new SharedBarcodeRenderer(context.getApplicationContext());
      Resources resources = instance.context.getResources();
      instance.prefs = new AppPreferences(instance.context);
      instance.sampledWidth = resources.getDimensionPixelSize(R.dimen.barcode_view_sampled_width);
      instance.directoryStore = ImageDirectoryStore.getInstance(instance.context);
      instance.computeMaxWidth();
      c_2.b = saved;
    }
    return instance;
  }
}
