/*
 * Holds the root, title, subtitle, icon and divider views of one group row.
 */
package d.b.a.b.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GroupRowHolder {
    public View root;
	public TextView titleView;
	public TextView subtitleView;
	public ImageView iconView;
	public View divider;

}
