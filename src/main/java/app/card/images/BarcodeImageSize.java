/*
 * Lazily builds one shared barcode sizing object bound to the application context. It reads the
 * sampled width from resources, attaches preferences and the shared image directory, and then
 * calls computeMaxWidth.
 */
package app.card.images;

import android.content.Context;
import android.content.res.Resources;

import com.gmail.ecogeo.mymembershipcard.free.R;

import d.b.a.b.brightness.AppPreferences;
import i.a.a.c.c_2;

public final class BarcodeImageSize extends ScaledImageSize {

  /**
   * Application context kept by the constructor and copied into the inherited context field during
   * setup.
   */
  public Context context12;


  public static BarcodeImageSize instance;   // Singleton

  public BarcodeImageSize(Context appContext) {
    this.context12 = appContext;
  }

  public static BarcodeImageSize getInstance(Context context) {
    if (instance == null) {
      // c_2.b is cleared while the instance is built and restored afterwards
      c_2 saved = c_2.b;
      c_2.b = null;
      instance = new BarcodeImageSize(context.getApplicationContext());
      Resources resources = instance.context12.getResources();
      instance.prefs = new AppPreferences(instance.context12);
      instance.sampledWidth = resources.getDimensionPixelSize(R.dimen.barcode_view_sampled_width);
      instance.directoryStore = ImageDirectoryStore.getInstance(instance.context12);
      instance.context = instance.context12;
      // Called last, once every field above has been assigned.
      instance.computeMaxWidth();
      c_2.b = saved;
    }
    return instance;
  }
}
