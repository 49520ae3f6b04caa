// Stand-in for EasyImage 2.x's EasyImage.ImageSource (pl.aprilapps.easyphotopicker), not served
// here; obfuscated name j.a.a.b_2.
package j.a.a;

public enum b_2 {
    GALLERY, CAMERA_IMAGE
}
