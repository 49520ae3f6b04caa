// Stand-in for Play Core 1.x's app-update component: f.a() gives the AppUpdateManager, whose a()
// is getAppUpdateInfo(). The app store here answers "no update available" unless a test has called
// p.AppUpdateManager.setUpdateAvailable(true).
package d.c.b.d.a.a;

import d.c.b.d.a.h.o;

public class p {
    public final Provider f;

    public p(f_2 module) {
        this.f = new Provider(new AppUpdateManager());
    }

    public static class Provider {
        private final AppUpdateManager manager;

        Provider(AppUpdateManager manager) {
            this.manager = manager;
        }

        public AppUpdateManager a() {
            return manager;
        }
    }

    public static class AppUpdateManager {
        private static boolean updateAvailable;

        /** Only a test calls this. */
        public static void setUpdateAvailable(boolean available) {
            updateAvailable = available;
        }

        public o<a_2> a() {
            return new o<a_2>(new d.c.b.d.a.a.o(updateAvailable ? 2 : 1));
        }
    }
}
