/*
 * Two roles an image can play: SOURCE and VIEW.
 */
package app.card.images;

public enum ImageRole {
  SOURCE,
  VIEW
}
