package app.card.images;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import pl.aprilapps.easyphotopicker.EasyImage;

import java.io.File;

// Cleans up after use of the pl.aprilapps.easyphotopicker library
// Holds a reference to the Application context

public abstract class CameraPhotoCleaner implements EasyImage.Callbacks {

  /**
   * Application context only, so library callbacks never hold an Activity.
   */
  public final Context context;

  public CameraPhotoCleaner(Context context) {
    this.context = context.getApplicationContext();
  }

  // Handle callbacks from library call

  @Override
  public void onCanceled(EasyImage.ImageSource imageSource, int source) {

    // Deletes the last camera photo left by the library
    if (imageSource == EasyImage.ImageSource.CAMERA_IMAGE) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      // This key must match the one the library writes its last camera photo path under.
      String photoPath = prefs.getString("pl.aprilapps.easyphotopicker.last_photo", null);
      File photoFile = null;
      // A missing entry or an already deleted file is a no-op.
      if (photoPath != null) {
        File tmpFile = new File(photoPath);
        if (tmpFile.exists()) {
          photoFile = tmpFile;
        }
      }
      // Delete the file
      if (photoFile != null) {
        photoFile.delete();
      }

    }
  }
}
