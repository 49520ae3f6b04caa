/*
 * Gives IconEditor its concrete parts. The constructor registers with the view-change notifier and
 * sets the shared CreditCardIconSize instance as the repository that getIconRepository returns. It
 * keeps the context as the activity only when it is an AppCompatActivity. After views are built,
 * onViewChanged binds the icon view that getIconView returns and routes clicks to
 * showIconSourceDialog.
 */
package app.card.editor;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card.images.CreditCardIconSize;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Card icon editor, the counterpart of GroupIconEditor. Views are bound later in onViewChanged.
 */
public final class CardIconEditor extends IconEditor
        implements OnViewChangedListener
{
    public Context context_;
    public Object bundle_;

    public CardIconEditor(Context context, Object rawBundle) {
        context_ = context;
        bundle_ = rawBundle;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        iconRepository = CreditCardIconSize.getInstance(context_);
        if (context_ instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context_;
        } else {
            Log.w("CardIconEditor_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext AppCompatActivity won't be populated");
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The edit button and the icon itself both open the source dialog.
        iconView = (ImageView) finder.internalFindViewById(R.id.img_icon);
        // The button is held only as a local, because it is needed just to attach its listener.
        final View iconButton = finder.internalFindViewById(R.id.btn_edit_icon);

        // Each view is checked on its own, so a layout lacking one still has the other wired.
        if (iconButton != null)
            iconButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showIconSourceDialog();
                    }
                });

        // iconView is assigned even when null, so getIconView can return null after binding.
        if (iconView != null)
            iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showIconSourceDialog();
                    }
                });
    }
}
