// Stand-in for com.google.android.gms.dynamic.IObjectWrapper (play-services-basement, not served
// here).
package com.google.android.gms.dynamic;

import android.os.IBinder;

public interface IObjectWrapper {

    abstract class Stub implements IObjectWrapper {

        public static IObjectWrapper asInterface(IBinder binder) {
            // Unlike Play services, which returns a local interface or a proxy around the binder,
            // this gives an empty wrapper that keeps no binder.
            return binder == null ? null : new IObjectWrapper() {
            };
        }
    }
}
