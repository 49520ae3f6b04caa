/*
 * Handles errors that RxJava could not deliver. Interrupted and I/O failures are logged as
 * warnings, and anything else goes to the current thread's uncaught exception handler.
 */
package app.common;

import android.util.Log;

import java.io.IOException;

public final class RxErrorHandler implements io.reactivex.rxjava3.functions.Consumer {
	@Override
	public void accept(Object obj) throws Throwable {
		Throwable throwable = (Throwable) obj;
		// 감싸진 예외라면 원인 예외를 꺼내서 처리한다.
		Throwable failed = throwable instanceof io.reactivex.rxjava3.exceptions.UndeliverableException ? throwable.getCause() : throwable;

		if (failed instanceof InterruptedException) {
			Log.w("APPLOG", failed.getMessage(), failed);
		} else if (failed instanceof IOException) {
			Log.w("APPLOG", failed.getMessage(), failed);
		} else {
			Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
			if (uncaughtExceptionHandler != null) {
				// The handler receives the original throwable, still wrapped if it was, not the
				// unwrapped cause.
				uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
			}
		}
	}
}
