/*
 * Fills a CardSelector for a given Context. The constructor takes the PreferenceCardStore instance
 * and, when the context is an Activity, the activity. onViewChanged then binds the
 * card_selection_list container, which stays null until that callback runs.
 */
package app.card.editor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card2.PreferenceCardStore;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardSelectionEditor extends CardSelector
        implements OnViewChangedListener
{
    public Context context_;
    public Object bundle_;
    
    
    public CardSelectionEditor(Context context, Object rawBundle) {
        context_ = context;
        bundle_ = rawBundle;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cardStore = PreferenceCardStore.getInstance(context_);
        // For a non-Activity context, activity is left null and only a warning is logged.
        if (context_ instanceof Activity) {
            activity = (Activity) context_;
        } else {
            Log.w("CardSelectionEditor_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        container = (LinearLayout) finder.internalFindViewById(R.id.card_selection_list);
    }
    
}
