// Adapter: org.androidannotations.api.builder.ActivityIntentBuilder under its short name;
// a = context, b_4 = intent, a() = start(), b(int) = startForResult(int).
package i.a.a.a;

import android.content.Context;
import android.content.Intent;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public abstract class a_2<I extends a_2<I>> extends ActivityIntentBuilder<I> {
    public final Context a = context;
    public final Intent b_4 = intent;

    public a_2(Context context, Class<?> clazz) {
        super(context, clazz);
    }

    public abstract d_2 b(int requestCode);

    public final d_2 a() {
        return b(-1);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        b(requestCode);
        return new PostActivityStarter(a);
    }
}
