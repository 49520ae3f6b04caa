// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core 1.x, not served here).
package d.c.b.d.a.a;

public abstract class a_2 {
}
