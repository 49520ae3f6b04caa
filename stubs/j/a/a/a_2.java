// Stand-in for EasyImage 2.x's EasyImage.Callbacks (pl.aprilapps.easyphotopicker), not served here;
// obfuscated name j.a.a.a_2. ImagePicker calls it.
package j.a.a;

import java.io.File;
import java.util.List;

public interface a_2 {
    /** onImagesPicked: the picked image, copied to a file, with its source and the caller's type. */
    void a(List<File> imageFiles, b_2 source, int type);

    /** onCanceled: the user left the camera or the gallery without an image. */
    void b(b_2 source, int type);
}
