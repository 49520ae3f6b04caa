// Stand-in for Play Core 1.x's concrete AppUpdateInfo.
package d.c.b.d.a.a;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public class o extends AppUpdateInfo {
    public final int c;

    public o(int updateAvailability) {
        this.c = updateAvailability;
    }

    @Override
    public int updateAvailability() {
        return c;
    }
}
