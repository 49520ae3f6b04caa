/*
 * Shows the open-source license text. onCreate sets the layout and title, creates a Handler and
 * starts a background thread running loadLicenses. That thread reads the raw license resource and
 * then the optional asset, line by line, into one string. It posts either the text or the load
 * error back through the handler.
 */
package com.gmail.solrivan.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.gmail.solrivan.library.LayoutIds;
import app.base.LicenseIds;
import app.base.StringIds;
import app.base.ToolbarActivity;
import app.base.ViewIds;
import app.common.Consumer;
import app.common.ErrorReporter;

import b.z.i0;

import java.io.IOException;
import java.io.InputStream;

public class LicenseNoticeActivity extends ToolbarActivity {
    /**
     * Created in onCreate on the main thread, so work posted through it runs there.
     */
    public Handler handler;

    public static void start(Activity ctx) {
        ctx.startActivity(new Intent(ctx, LicenseNoticeActivity.class));
    }

    public void showLoadError(IOException t) {
        ErrorReporter err = new ErrorReporter(getApplicationContext(), StringIds.eco_fail_loading);
        err.lastError = t;
        err.show();
    }

    public void loadLicenses() {
        try {
            StringBuilder contents = new StringBuilder();
            // Each line read is appended with a trailing newline.
            Consumer<String> h = (line) -> {
                contents.append(line).append('\n');
            };
            // A read failure in the raw resource goes to the outer catch, so an error is shown and
            // no text is set.
            InputStream in = getResources().openRawResource(LicenseIds.eco_opensource_licenses);
            i0.readLines(in, h);
            try {
                in = getAssets().open("opensource_licenses.txt");
                i0.readLines(in, h);
            } catch (Exception e) {
                // The additional asset is optional.
            }
            String text = contents.toString();
            handler.post(() -> {
                ((TextView) findViewById(ViewIds.eco_txt_license_notice)).setText(text);
            });
        } catch (IOException e) {
            // The error dialog is posted so it is shown from the handler's thread.
            handler.post(() -> showLoadError(e));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.eco_activity_license_notice);
        setActionBarTitleRes(StringIds.eco_title_opensource_license);
        // The handler must exist before the thread starts, because loadLicenses posts through it.
        handler = new Handler();
        new Thread(this::loadLicenses).start();
    }

}
