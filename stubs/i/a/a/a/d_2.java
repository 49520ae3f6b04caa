// Stand-in: org.androidannotations.api.builder.PostActivityStarter (a final class) under its short
// name; the files only create it.
package i.a.a.a;

import android.content.Context;

public final class d_2 {
    public d_2(Context context) {
    }
}
