// Adapter: com.woxthebox.draglistview.DragItemAdapter (and its ViewHolder) under the obfuscated
// names d.g.a.c_2 and c_2.b_2.
package d.g.a;

import android.view.View;

import com.woxthebox.draglistview.DragItemAdapter;

public abstract class c_2<T, VH extends c_2.b_2> extends DragItemAdapter<T, VH> {
    /** DragItemAdapter.onBindViewHolder. */
    public void o(VH holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public abstract static class b_2 extends DragItemAdapter.ViewHolder {
        public b_2(View itemView, int grabViewId, boolean dragOnLongPress) {
            super(itemView, grabViewId, dragOnLongPress);
        }
    }
}
