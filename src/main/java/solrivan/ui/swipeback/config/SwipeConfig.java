/*
 * Holds swipe-back settings as public mutable fields with defaults, such as LEFT direction and
 * disabled.
 */
package solrivan.ui.swipeback.config;

import android.graphics.Color;

public class SwipeConfig
{
	/**
	 * Leaving either color at -1 turns off status bar blending.
	 */
	public int startColor = -1;
	public int endColor = -1;
	public float sensitivity = 1.0f;
	public int shadowColor = Color.BLACK;
	public float dimAlpha = 0.8f;
	public float shadowOffset = 0f;
	public float blurRadius = 5f;
	public float edgeFraction = 0.25f;
	public boolean enabled = false;
	public float threshold = 0.18f;
	public SwipeDirection direction = SwipeDirection.LEFT;
}
