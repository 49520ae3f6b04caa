/*
 * Base for the edit screens, holding an event poster and a flag set once instance state has been
 * saved.
 */
package app.card;

import android.os.Bundle;

import app.base.ToolbarActivity;
import app.common.EventPoster;

public abstract class BaseEditActivity extends ToolbarActivity {

    public EventPoster eventSource;

    /**
     * Set once the instance state has been saved.
     */
    public boolean stateSaved = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The card and group editors read this flag to keep their in-memory item and bind
        // read-only.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }
}
