/*
 * Enumerates six swipe directions; SwipeConfig defaults to LEFT.
 */
package solrivan.ui.swipeback.config;

public enum SwipeDirection
{
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    VERTICAL,
    HORIZONTAL
}
