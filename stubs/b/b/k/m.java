// Adapter: androidx.appcompat.app.AppCompatDelegate's static setter under its obfuscated name b.b.k.m.
package b.b.k;

import androidx.appcompat.app.AppCompatDelegate;

public final class m {
    /** AppCompatDelegate.setCompatVectorFromResourcesEnabled. */
    public static void l(boolean enabled) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(enabled);
    }
}
