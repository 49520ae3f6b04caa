// Adapter: org.androidannotations.api.view.OnViewChangedListener under its short name;
// d = onViewChanged (the screens notify themselves, so the HasViews is always an a_2).
package i.a.a.c;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public interface b_2 extends OnViewChangedListener {
    void d(a_2 hasViews);

    @Override
    default void onViewChanged(HasViews hasViews) {
        d((a_2) hasViews);
    }
}
