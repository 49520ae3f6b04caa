// Adapter: androidx.core.app.ActivityCompat under its obfuscated name b.i.d.a_2.
package b.i.d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

public class a_2 extends ActivityCompat {
    /** ActivityCompat.startActivityForResult. */
    public static void r(Activity activity, Intent intent, int requestCode, Bundle options) {
        ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
