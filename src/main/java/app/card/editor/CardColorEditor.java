/*
 * Wires ColorEditor to its view. The constructor registers with the view-change notifier and takes
 * the shared CardColorHelper. It keeps the context as the activity the colour dialog is built on,
 * but only when that context is an AppCompatActivity. Once views exist, onViewChanged finds the
 * colour button and makes a click open the dialog.
 */
package app.card.editor;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card.images.CardColorHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Colour editor of the card and group screens. The colour button opens the colour dialog.
 */
public final class CardColorEditor extends ColorEditor
        implements OnViewChangedListener
{
    public Context context_;
    public Object bundle_;

    public CardColorEditor(Context context, Object rawBundle) {
        context_ = context;
        bundle_ = rawBundle;
        // Registration comes before any view exists, so colorButton stays null until the notifier
        // calls onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        colorHelper = CardColorHelper.getInstance(context_);
        if (context_ instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context_;
        } else {
            Log.w("CardColorEditor_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext AppCompatActivity won't be populated");
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        colorButton = (Button) finder.internalFindViewById(R.id.btn_edit_color);

        // A layout without btn_edit_color gets no click listener.
        if (colorButton != null)
            colorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showColorDialog();
                    }
                });
    }
}
