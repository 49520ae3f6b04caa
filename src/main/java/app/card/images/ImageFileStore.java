package app.card.images;

import android.content.Context;
import android.text.TextUtils;

import b.z.i0;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageFileStore {

  public File directory;
  public Context context;

  /**
   * filePath is taken relative to directory.
   */
  public File getFile(String filePath) {
    return new File(directory, filePath);
  }

  /**
   * Returns null for names TextUtils.isEmpty rejects, otherwise the full path inside directory.
   */
  public String resolvePath(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return null;
    }
    return getFile(filePath).getPath();
  }

  // Copies the source file into the image directory under the given name

  public File save(String source, String filePath) throws IOException {
    // The source may be any path. The copy always lands inside directory under filePath.
    File cardPhotoFile = getFile(filePath);
    File capturedPhotoFile = new File(source);
    FileInputStream inputStream = new FileInputStream(capturedPhotoFile);
    i0.copyToFile(inputStream, cardPhotoFile);
    return cardPhotoFile;
  }

  public void deleteFile(String photoPath) {
    // Rejected names and files that don't exist are silently ignored.
    if (TextUtils.isEmpty(photoPath)) {
      return;
    }
    File file = getFile(photoPath);
    if (file.exists()) {
      file.delete();
    }
  }
}
