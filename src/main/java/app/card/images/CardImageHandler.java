package app.card.images;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.card2.CardItem;
import app.common.AppFileProvider;

import pl.aprilapps.easyphotopicker.EasyImage;

import java.io.File;

/**
 * Common base of the barcode, icon and photo renderers: loads a card's stored image (a file in the
 * images directory, named by the card field getFileName reads) into an ImageView, and runs the
 * gallery pick and the crop whose result becomes the pending image file.
 */
public abstract class CardImageHandler {

  public Context context;
  public ImageDirectoryStore directoryStore;
  /** Size limits of a stored (cropped) image file. */
  public int maxWidth;
  public int maxHeight;

  /** Size the view shows, in pixels; images are decoded no larger than needed for it. */
  public abstract int getAspectX();

  public abstract int getAspectY();

  /** Name of the cache file a crop writes to. */
  public abstract String getTempSuffix();

  /** The card's stored file name for this kind of image. */
  public abstract String getFileName(CardItem card);

  /** Shown when there is no image; 0 shows nothing. */
  public int getPlaceholderRes() {
    return 0;
  }

  /** An image file given by its full path (null for none). */
  public LoadedImage loadFile(String path) {
    return new LoadedImage(this, path);
  }

  /** The card's stored image. */
  public LoadedImage load(CardItem card) {
    return loadFile(directoryStore.resolvePath(getFileName(card)));
  }

  public void applyPadding(ImageView view, int amount) {
    view.setPadding(amount, amount, amount, amount);
  }

  /** Shows the image file in the view, or the placeholder when there is none or it cannot be read. */
  public void show(ImageView view, String path) {
    Bitmap bitmap = path == null ? null : decode(path);
    if (bitmap != null) {
      view.setImageBitmap(bitmap);
    } else if (getPlaceholderRes() != 0) {
      view.setImageResource(getPlaceholderRes());
    } else {
      view.setImageDrawable(null);
    }
  }

  /** Decodes the file, halving the size while it stays at least the view size. */
  public Bitmap decode(String path) {
    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, opts);
    int sampleSize = 1;
    while (opts.outWidth / (sampleSize * 2) >= getAspectX() && opts.outHeight / (sampleSize * 2) >= getAspectY()) {
      sampleSize *= 2;
    }
    opts.inJustDecodeBounds = false;
    opts.inSampleSize = sampleSize;
    return BitmapFactory.decodeFile(path, opts);
  }

  /** Opens the gallery; the picked file comes back through EasyImage.handleActivityResult with requestCode as its type. */
  public void pickFromGallery(AppCompatActivity activity, int requestCode) {
    EasyImage.openGallery(activity, requestCode);
  }

  public File getTempFile() {
    return new File(context.getCacheDir(), getTempSuffix());
  }

  /**
   * Crops the picked image to this renderer's aspect and file size. The crop writes the temp file,
   * and its result comes back under requestCode.
   */
  public void startCrop(AppCompatActivity activity, Uri source, int requestCode) {
    File output = getTempFile();
    output.delete();
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(AppFileProvider.getUriForFile(context, new File(source.getPath())), "image/*");
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", getAspectX());
    intent.putExtra("aspectY", getAspectY());
    intent.putExtra("outputX", maxWidth);
    intent.putExtra("outputY", maxHeight);
    intent.putExtra("scale", true);
    intent.putExtra("return-data", false);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
    Uri outputUri = AppFileProvider.getUriForFile(context, output);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
    // the grant flags reach the data and the ClipData, not the extra
    intent.setClipData(ClipData.newRawUri(null, outputUri));
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    activity.startActivityForResult(intent, requestCode);
  }

  /** Shows the cropped image and returns its path, the pending image file. */
  public String onCropResult(Intent data, ImageView view) {
    String path = getTempFile().getPath();
    loadFile(path).into(view);
    return path;
  }

  /** An image file of one renderer, ready to be shown. */
  public static class LoadedImage {
    public final CardImageHandler handler;
    /** Full path of the image file, or null. */
    public final String path;

    public LoadedImage(CardImageHandler handler, String path) {
      this.handler = handler;
      this.path = path;
    }

    public void into(ImageView view) {
      handler.show(view, path);
    }

    public void into(ImageView view, int padding) {
      handler.applyPadding(view, padding);
      handler.show(view, path);
    }
  }
}
