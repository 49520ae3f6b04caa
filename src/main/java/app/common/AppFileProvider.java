package app.common;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

public class AppFileProvider extends FileProvider {

    public static File getProviderDir(Context context, int pathType) {
        switch (pathType) {
            case 1:
                return context.getCacheDir();
            case 2:
                return Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS);
            // Only 1 (cache directory) and 2 (public Downloads) are accepted; any other value
            // throws IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Illegal provider path!");
        }
    }

    /**
     * file://URI 대신 {@code content://URI}를 만든다.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, authority(context), file);
    }

    /**
     * The authority is the application's package name followed by ".provider".
     */
    private static String authority(Context context) { return context.getApplicationInfo().packageName + ".provider"; }
}
