/*
 * The photo 2 twin of CardPhoto1Editor, which differs only in the img_card_photo2 view, the
 * CardPhoto2Spec repository and its request codes. The constructor registers first, so photoView
 * stays null until the notifier reports views and onViewChanged runs. The context becomes the
 * activity only when it is an AppCompatActivity; otherwise a warning is logged.
 */
package app.card.editor;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card.images.CardPhoto2Spec;
import app.card.images.TextRenderer;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Editor of card photo 2. Its edit button and view are wired by the activity; both results
 * (gallery 54343, camera 55344) go on to the crop that CardEditActivity handles.
 */
public final class CardPhoto2Editor extends CardPhotoEditorBase
        implements OnViewChangedListener
{
    public Context context_;
    public Object bundle_;
    public ImageView photoView;
    public CardPhoto2Spec photoRepository;

    public CardPhoto2Editor(Context context, Object rawBundle) {
        context_ = context;
        bundle_ = rawBundle;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        photoRepository = CardPhoto2Spec.getInstance(context_);
        if (context_ instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context_;
        } else {
            Log.w("CardPhoto2Editor_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext AppCompatActivity won't be populated");
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        photoView = (ImageView) finder.internalFindViewById(R.id.img_card_photo2);
    }

    @Override
    public ImageView getPhotoView() { return photoView; }

    /**
     * Distinct from photo 1's 35344 and 34343, so each code belongs to one slot.
     */
    @Override
    public int getCameraRequestCode() { return 55344; }

    @Override
    public int getGalleryRequestCode() { return 54343; }

    /**
     * CardPhoto2Spec is returned under the TextRenderer type that the base declares.
     */
    @Override
    public TextRenderer getPhotoRepository() { return photoRepository; }
}
