// Adapter: org.androidannotations.api.view.OnViewChangedNotifier under its short name;
// a = notifyViewChanged, static b(listener) = registerOnViewChangedListener. The files keep the
// current notifier in the static field b (the real one is private), so b(listener) first makes
// that notifier the real current one: listeners that register by the real name while the screen
// is created (BarcodeEditor, GroupIconEditor, CardSelectionEditor) then join the same notifier.
package i.a.a.c;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class c_2 extends OnViewChangedNotifier {
    public static c_2 b;

    public static void b(OnViewChangedListener listener) {
        replaceNotifier(b);
        registerOnViewChangedListener(listener);
    }

    public void a(HasViews hasViews) {
        notifyViewChanged(hasViews);
    }
}
