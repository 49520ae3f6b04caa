// Adapter: org.androidannotations.api.view.HasViews under its short name; b = internalFindViewById.
package i.a.a.c;

import android.view.View;

import org.androidannotations.api.view.HasViews;

public interface a_2 extends HasViews {
    <T extends View> T b(int id);

    @Override
    default <T extends View> T internalFindViewById(int id) {
        return b(id);
    }
}
