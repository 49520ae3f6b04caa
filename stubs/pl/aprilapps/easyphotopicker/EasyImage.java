// Stand-in for EasyImage 2.x (pl.aprilapps.easyphotopicker.EasyImage), not served here.
// It starts the gallery or camera intent and, on the result, hands the picked image to the
// callbacks as a file in the cache directory.
package pl.aprilapps.easyphotopicker;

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
import java.util.List;
import java.util.UUID;

public final class EasyImage {
    public interface Callbacks {
        /** The picked image, copied to a file, with its source and the caller's type. */
        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        /** The user left the camera or the gallery without an image. */
        void onCanceled(ImageSource source, int type);
    }

    public enum ImageSource {
        GALLERY, CAMERA_IMAGE
    }

    /** Request codes of the picker's own intents; the caller's code travels as the "type". */
    static final int PICK_FROM_GALLERY = 0x236C;
    static final int TAKE_PICTURE = 0x336C;

    /** CameraPhotoCleaner reads this key to delete a photo whose capture was cancelled. */
    static final String KEY_LAST_CAMERA_PHOTO = "pl.aprilapps.easyphotopicker.last_photo";
    static final String KEY_TYPE = "pl.aprilapps.easyphotopicker.type";

    private EasyImage() {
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

    /** Results of other request codes are left alone. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != TAKE_PICTURE) {
            return;
        }
        ImageSource source = requestCode == PICK_FROM_GALLERY ? ImageSource.GALLERY : ImageSource.CAMERA_IMAGE;
        int type = prefs(activity).getInt(KEY_TYPE, 0);
        if (resultCode != Activity.RESULT_OK) {
            // The camera photo's path stays stored, so the callbacks can delete it.
            callbacks.onCanceled(source, type);
            return;
        }
        File picked;
        if (source == ImageSource.GALLERY) {
            if (data == null || data.getData() == null) {
                callbacks.onCanceled(source, type);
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
        callbacks.onImagesPicked(Collections.singletonList(picked), source, type);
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
