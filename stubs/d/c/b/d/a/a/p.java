// Stand-in for Play Core 1.x's app-update component: f.a() gives the AppUpdateManager. The app store here answers "no update available" unless a test has called
// p.AppUpdateManager.setUpdateAvailable(true).
package d.c.b.d.a.a;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.Task;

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

        public Task<AppUpdateInfo> getAppUpdateInfo() {
            return new Task<AppUpdateInfo>(new o(updateAvailable ? 2 : 1));
        }
    }
}
