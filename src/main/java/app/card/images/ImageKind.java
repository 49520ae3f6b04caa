/*
 * Kinds of card image, each carrying the prefix added to its file names.
 */
package app.card.images;

public enum ImageKind {
  BARCODE(""),
  ICON("icon_"),
  PHOTO1("photo1_"),
  PHOTO2("photo2_");

  ImageKind(String cameraFilenamePrefix) {
    this.filenamePrefix = cameraFilenamePrefix;
  }

  public final String filenamePrefix;
}
