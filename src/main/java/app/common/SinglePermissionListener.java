package app.common;

import android.app.Activity;

import b.z.i0;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Runs callback only when the permission is granted. On denial the activity is handed to
 * i0.warnPermissionDenied.
 */
public final class SinglePermissionListener implements PermissionListener {
	public final Callback callback;
	public final Activity activity;

	public SinglePermissionListener(Callback callback, Activity activity) {
		this.callback = callback;
		this.activity = activity;
	}

	/**
	 * Callback when a permission is granted
	 *
	 * @param response the granted permission
	 */
	@Override
	public void onPermissionGranted(PermissionGrantedResponse response) {
		// A null callback makes a grant a no-op.
		if (callback != null) {
			callback.call();
		}
	}

	/**
	 * Callback when a permission is denied
	 *
	 * @param response the denied permission
	 */
	@Override
	public void onPermissionDenied(PermissionDeniedResponse response) {
		i0.warnPermissionDenied(activity);
	}

	/**
	 * Callback when a permission has been requested previously and has been denied once. This leaves the opportunity to
	 * show a message to the user explaining why you want the permission
	 *
	 * @param permission the permission requested
	 * @param token      token to control the request continuation or interruption
	 */
	@Override
	public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
		// The request continues without showing any rationale. A null token is skipped.
		if (token != null) {
			token.continuePermissionRequest();
		}
	}
}
