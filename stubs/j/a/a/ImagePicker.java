// Stand-in for the static part of EasyImage 2.x (pl.aprilapps.easyphotopicker.EasyImage), not
// served here; the app reaches it through d.c.b.b.e.a.uk (openGallery, openCamera, H).
// It starts the gallery or camera intent and, on the result, hands the picked image to the
// callbacks as a file in the cache directory.
package j.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;

import app.common.AppFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.UUID;

public final class ImagePicker {
    /** Request codes of the picker's own intents; the caller's code travels as the "type". */
    static final int PICK_FROM_GALLERY = 0x236C;
    static final int TAKE_PICTURE = 0x336C;

    /** CameraPhotoCleaner reads this key to delete a photo whose capture was cancelled. */
    static final String KEY_LAST_CAMERA_PHOTO = "pl.aprilapps.easyphotopicker.last_photo";
    static final String KEY_TYPE = "pl.aprilapps.easyphotopicker.type";

    private ImagePicker() {
    }

    public static void openGallery(Activity activity, int type) {
        prefs(activity).edit().putInt(KEY_TYPE, type).apply();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PICK_FROM_GALLERY);
    }

    public static void openCamera(Activity activity, int type) {
        File photo = new File(pickerDir(activity), UUID.randomUUID() + ".jpg");
        prefs(activity).edit().putInt(KEY_TYPE, type)
                .putString(KEY_LAST_CAMERA_PHOTO, photo.getAbsolutePath()).apply();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppFileProvider.getUriForFile(activity, photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, TAKE_PICTURE);
    }

    /** EasyImage.handleActivityResult: results of other request codes are left alone. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, a_2 callbacks) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != TAKE_PICTURE) {
            return;
        }
        b_2 source = requestCode == PICK_FROM_GALLERY ? b_2.GALLERY : b_2.CAMERA_IMAGE;
        int type = prefs(activity).getInt(KEY_TYPE, 0);
        if (resultCode != Activity.RESULT_OK) {
            // The camera photo's path stays stored, so the callbacks can delete it.
            callbacks.b(source, type);
            return;
        }
        File picked;
        if (source == b_2.GALLERY) {
            if (data == null || data.getData() == null) {
                callbacks.b(source, type);
                return;
            }
            try {
                picked = copyToFile(activity, data.getData());
            } catch (IOException e) {
                Log.e("EasyImage", "Unable to copy the picked image", e);
                return;
            }
        } else {
            SharedPreferences prefs = prefs(activity);
            picked = new File(prefs.getString(KEY_LAST_CAMERA_PHOTO, ""));
            prefs.edit().remove(KEY_LAST_CAMERA_PHOTO).apply();
        }
        callbacks.a(Collections.singletonList(picked), source, type);
    }

    private static File copyToFile(Context context, Uri uri) throws IOException {
        File file = new File(pickerDir(context), UUID.randomUUID() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private static File pickerDir(Context context) {
        File dir = new File(context.getCacheDir(), "EasyImage");
        dir.mkdirs();
        return dir;
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
