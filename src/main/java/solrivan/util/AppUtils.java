/*
 * Static helpers for app metadata, locale and store access. Each takes the package name from the
 * context's application info.
 */
package solrivan.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Locale;

public abstract class AppUtils
{
    public static String getVersionName(Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getApplicationInfo().packageName, 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            // The caller receives null when the app's own package cannot be found.
            return null;
        }
    }

    public static boolean isKoreanLocale() {
        // Matches only language ko with country KR exactly; a bare ko locale returns false.
        return Locale.KOREA.equals(Locale.getDefault());
    }

    public static boolean openStorePage(Context context)
    {
        String refToOther = "market://details?id=" + context.getApplicationInfo().packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(refToOther));
        // NEW_TASK lets a non-Activity context start the store activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no installed app handles the market scheme, nothing is started and false is
        // returned.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
