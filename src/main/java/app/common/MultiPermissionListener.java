package app.common;

import android.app.Activity;

import b.z.i0;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Runs callback only if every requested permission is granted. Any single denial sends the
 * activity to i0.warnPermissionDenied.
 */
public final class MultiPermissionListener implements MultiplePermissionsListener {
	public final Callback callback;
	public final Activity activity;

	public MultiPermissionListener(Callback callback, Activity activity) {
		this.callback = callback;
		this.activity = activity;
	}

	/**
	 * After all the permissions have been checked this method will be called by the library
	 *
	 * @param report the report with all the permissions
	 */
	@Override
	public void onPermissionsChecked(MultiplePermissionsReport report) {
		// A partial grant counts as a denial.
		if (report.areAllPermissionsGranted()) {
			if (callback != null) {
				callback.call();
			}
		} else {
			i0.warnPermissionDenied(activity);
		}
	}

	/**
	 * Action that should be taken when a permission has been requested previously and has
	 * been denied once. This leaves the opportunity to show a message to the user explaining
	 * why you want the permission
	 *
	 * @param permissions the permissions requested
	 * @param token       token to control the request continuation or interruption
	 */
	@Override
	public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
		// Requests continue without a rationale. A null token is ignored.
		if (token != null) {
			token.continuePermissionRequest();
		}
	}
}
