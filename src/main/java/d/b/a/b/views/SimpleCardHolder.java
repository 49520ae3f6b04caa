/*
 * Holds the root, name and icon views of one simple card row.
 */
package d.b.a.b.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SimpleCardHolder {
	public TextView nameView;
	public ImageView iconView;
	public View root;
}
