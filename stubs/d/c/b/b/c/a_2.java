// Stand-in for com.google.android.gms.dynamic.IObjectWrapper (play-services-basement, not served
// here); a_3.u0(IBinder) stands in for IObjectWrapper.Stub.asInterface(IBinder).
package d.c.b.b.c;

import android.os.IBinder;

public interface a_2 {

    abstract class a_3 implements a_2 {

        public static a_2 u0(IBinder binder) {
            return binder == null ? null : new a_2() {
            };
        }
    }
}
