/*
 * Connects a group's icon views to IconEditorBase. The constructor sets the FolderIconSize
 * repository and the activity. onViewChanged binds iconView and makes both the icon image and the
 * edit button open the same source dialog. showIconSourceDialog reads activity to build its
 * strings, so the dialog needs an AppCompatActivity context.
 */
package app.card.editor;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card.images.FolderIconSize;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupIconEditor extends GroupIconEditorBase
        implements OnViewChangedListener
{
    public Context context_;
    public Object bundle_;
    
    
    public GroupIconEditor(Context context, Object rawBundle) {
        context_ = context;
        bundle_ = rawBundle;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        iconRepository = FolderIconSize.getInstance(context_);
        // Any other Context leaves activity null, and the dialog code reads that field.
        if (context_ instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context_;
        } else {
            Log.w("GroupIconEditor_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext AppCompatActivity won't be populated");
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        iconView = (ImageView) finder.internalFindViewById(R.id.img_icon);
        final View iconButton = finder.internalFindViewById(R.id.btn_edit_icon);
        
        if (iconButton != null)
            iconButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showIconSourceDialog();
                    }
                });
        
        // The image gets the same listener as the button, so a tap on either one reaches
        // showIconSourceDialog.
        if (iconView != null)
            iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showIconSourceDialog();
                    }
                });
    }
    
}
