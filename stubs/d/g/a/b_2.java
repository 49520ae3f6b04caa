// Adapter: com.woxthebox.draglistview.DragItem under its obfuscated name d.g.a.b_2.
package d.g.a;

import android.content.Context;
import android.view.View;

import com.woxthebox.draglistview.DragItem;

public class b_2 extends DragItem {
    public b_2(Context context, int layoutId) {
        super(context, layoutId);
    }

    /** DragItem.onBindDragView under its short name; subclasses override b. */
    @Override
    public void onBindDragView(View clickedView, View dragView) {
        b(clickedView, dragView);
    }

    public void b(View clickedView, View dragView) {
        super.onBindDragView(clickedView, dragView);
    }
}
