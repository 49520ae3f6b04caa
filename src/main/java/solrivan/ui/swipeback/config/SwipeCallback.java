/*
 * Declares an empty interface with no methods.
 */
package solrivan.ui.swipeback.config;

public interface SwipeCallback
{
}
