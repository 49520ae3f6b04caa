/*
 * Creates one shared EventPoster from the application context on the first call and returns that
 * same instance on every later call.
 */
package app.common;

import android.content.Context;

public final class SingletonEventPoster extends EventPoster {
    public static SingletonEventPoster ACTIVITY_SCOPE_BUS;

    public static SingletonEventPoster getInstance(Context context) {

        if (ACTIVITY_SCOPE_BUS == null) {
            i.a.a.c.c_2 singletonScope = i.a.a.c.c_2.b;
            i.a.a.c.c_2.b = null; // 인스턴스를 만드는 동안 현재 알림 객체를 잠시 비운다.
            ACTIVITY_SCOPE_BUS = new SingletonEventPoster(context.getApplicationContext());
            // The saved value is put back right after construction, so it is cleared only while
            // the instance is created.
            i.a.a.c.c_2.b = singletonScope;
        }
        return ACTIVITY_SCOPE_BUS;
    }

    public SingletonEventPoster(Context appContext) {
    }
}
