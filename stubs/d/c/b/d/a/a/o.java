// Stand-in for Play Core 1.x's concrete AppUpdateInfo: c is updateAvailability
// (1 = UPDATE_NOT_AVAILABLE, 2 = UPDATE_AVAILABLE).
package d.c.b.d.a.a;

public class o extends a_2 {
    public final int c;

    public o(int updateAvailability) {
        this.c = updateAvailability;
    }
}
