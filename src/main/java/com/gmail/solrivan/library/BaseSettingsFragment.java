/*
 * Holds the click handlers of a settings screen. Each handler takes the clicked Preference and
 * returns true whatever happens. The handlers cover the version summary, a Play Core update check,
 * opening the store page, a feedback email, the license screen and sharing the store link. The
 * update check answers asynchronously through onAppUpdateInfo, which can confirm an update and
 * open the store page.
 */
package com.gmail.solrivan.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.base.StringIds;
import solrivan.util.AppUtils;

import b.z.i0;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

import d.c.b.b.e.a.uk;
import d.c.b.d.a.a.p;


abstract public class BaseSettingsFragment extends PreferenceFragmentCompat {

    /**
     * Prefixes the version name with "v ". For example, version name 2.0 gives "v 2.0".
     */
    public CharSequence getVersionSummary(Preference p) {
        return new StringBuilder("v ").append(AppUtils.getVersionName(requireContext())).toString();
    }

    /**
     * Returns before the update info arrives, and the answer is delivered later on the main
     * thread.
     */
    public boolean checkForAppUpdate(Preference p) {
        Context ctx = requireContext();
        p component;
        // Lazily creates the shared update component.
        synchronized (uk.class) {
            if (uk.c == null) {
                Context appContext = ctx.getApplicationContext();
                // Falls back to the fragment's context when the application context is null.
                d.c.b.d.a.a.f_2 module = new d.c.b.d.a.a.f_2(appContext != null ? appContext : ctx);
                uk.I(module, d.c.b.d.a.a.f_2.class);
                uk.c = new p(module);
            }
            component = uk.c;
        }
        Task<AppUpdateInfo> task = component.f.a().getAppUpdateInfo();
        OnSuccessListener<AppUpdateInfo> listener = this::onAppUpdateInfo;
        // The result arrives later; onAppUpdateInfo ignores it if the fragment is detached by then.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        return true;
    }

    public boolean onRateAppClick(Preference p) {
        AppUtils.openStorePage(requireContext());
        return true;
    }

    public boolean sendFeedback(Preference p) {
        Context ctx = requireContext();
        // For an app labelled Notes, version 1.0, on SDK 30, the subject built here is "[Notes
        // v1.0 (SDK30)] ". There is no space after SDK and there is a trailing space.
        StringBuilder sb = new StringBuilder("[");
        String appName = ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
        sb.append(appName).append(" v");
        sb.append(AppUtils.getVersionName(ctx)).append(" (SDK");
        sb.append(Build.VERSION.SDK_INT).append(")] ");
        String subject = sb.toString();

        // SENDTO with a bare mailto: URI limits the handlers to email apps.
        Intent email = new Intent("android.intent.action.SENDTO");
        email.setData(Uri.parse("mailto:"));
        email.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
        email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (i0.hasText(subject)) {
            email.putExtra("android.intent.extra.SUBJECT", subject);
        }
        // With no app able to handle the intent, startActivity would throw
        // ActivityNotFoundException, so the email is only sent when an activity resolves.
        if (email.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(email);
        }
        return true;
    }

    public boolean showLicenses(Preference p) {
        LicenseNoticeActivity.start(requireActivity());
        return true;
    }

    public boolean shareApp(Preference p) {
        FragmentActivity activity = requireActivity();
        // The store link is built from the package name. For example, package com.example.app
        // gives ...details?id=com.example.app.
        String text = "https://play.google.com/store/apps/details?id=" + activity.getApplicationInfo().packageName;
        // Opens a system chooser with plain-text content and the chooser title from StringIds.
        new ShareCompat.IntentBuilder(activity).setChooserTitle(StringIds.eco_share_with)
                .setType("text/plain").setText(text).startChooser();
        return true;
    }

    public void onAppUpdateInfo(AppUpdateInfo result) {
        // Only a result whose updateAvailability is 2 (UPDATE_AVAILABLE) asks the user, and only while the fragment is attached;
        // any other value does nothing.
        if (isAdded() && result.updateAvailability() == 2) {
            i0.confirm(requireContext(), null, StringIds.eco_confirm_app_update,
                    () -> AppUtils.openStorePage(requireContext()));
        }
    }

}
