/*
 * Holds the root, name and icon views of one card icon item.
 */
package d.b.a.b.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CardIconHolder {
	public TextView nameView;
	public ImageView iconView;
	public View root;
}
