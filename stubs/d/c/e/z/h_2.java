// Adapter: com.google.zxing.common.HybridBinarizer under its obfuscated name d.c.e.z.h_2.
package d.c.e.z;

import com.google.zxing.LuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class h_2 extends HybridBinarizer {
    public h_2(LuminanceSource source) {
        super(source);
    }
}
