// Adapter: androidx.core.content.ContextCompat under its obfuscated name b.i.e.a_2.
package b.i.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {
    /** ContextCompat.getColor. */
    public static int c(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
