package app.card.images;

import android.content.Context;
import android.widget.Toast;

import i.a.a.c.c_2;

public final class ImageDirectoryStore extends ImageFileStore {

  public static ImageDirectoryStore instance;   // Singleton

  public Context context11;

  // Creates the directory for the photos with the Application Context

  public ImageDirectoryStore(Context appContext) {
    this.context11 = appContext;
  }

  public static ImageDirectoryStore getInstance(Context context) {
    if (instance == null) {
      // c_2.b is cleared while the instance is built and restored afterwards
      c_2 saved = c_2.b;
      c_2.b = null;
      instance = new ImageDirectoryStore(context.getApplicationContext());
      // Fills the base class context that ImageFileStore exposes.
      instance.context = instance.context11;
      // getDir creates the app-private "images" directory if it is absent.
      instance.directory = instance.context.getDir("images", Context.MODE_PRIVATE);
      // The failure is only shown in a toast. The instance stays cached even with a null
      // directory.
      if (instance.directory == null) {
        Toast.makeText(instance.context, "Error : No picture directory.", Toast.LENGTH_SHORT).show();
      }
      c_2.b = saved;
    }
    return instance;
  }
}
