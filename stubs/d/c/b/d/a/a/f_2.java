// Stand-in for Play Core 1.x's app-update context module (holds the application context).
package d.c.b.d.a.a;

import android.content.Context;

public class f_2 {
    public final Context a;

    public f_2(Context context) {
        this.a = context;
    }
}
