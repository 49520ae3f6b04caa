// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core 1.x, not served here).
package com.google.android.play.core.appupdate;

public abstract class AppUpdateInfo {
    /** 1 = UPDATE_NOT_AVAILABLE, 2 = UPDATE_AVAILABLE. */
    public abstract int updateAvailability();
}
