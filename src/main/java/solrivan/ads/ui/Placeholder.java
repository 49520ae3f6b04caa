/*
 * Declares an empty class with no fields or methods.
 */
package solrivan.ads.ui;

public class Placeholder {
}
