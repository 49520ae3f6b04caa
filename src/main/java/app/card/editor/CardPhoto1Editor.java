/*
 * Supplies CardPhotoEditorBase with what is specific to photo 1: the img_card_photo1 view, the
 * shared CardPhoto1Spec repository and the slot's two request codes. The constructor registers
 * with the view-change notifier before any view exists, so photoView is null until onViewChanged
 * runs. It keeps the context as the activity only when it is an AppCompatActivity.
 */
package app.card.editor;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card.images.CardPhoto1Spec;
import app.card.images.TextRenderer;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Editor of card photo 1. Its edit button and view are wired by the activity; both results
 * (gallery 34343, camera 35344) go on to the crop that CardEditActivity handles.
 */
public final class CardPhoto1Editor extends CardPhotoEditorBase
        implements OnViewChangedListener
{
    public Context context_;
    public Object bundle_;
    public ImageView photoView;
    public CardPhoto1Spec photoRepository;

    public CardPhoto1Editor(Context context, Object rawBundle) {
        context_ = context;
        bundle_ = rawBundle;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        photoRepository = CardPhoto1Spec.getInstance(context_);
        if (context_ instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context_;
        } else {
            Log.w("CardPhoto1Editor_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext AppCompatActivity won't be populated");
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        photoView = (ImageView) finder.internalFindViewById(R.id.img_card_photo1);
    }

    @Override
    public ImageView getPhotoView() { return photoView; }

    /**
     * Unlike CardPhoto2Editor's 55344 and 54343, so a result with this code cannot match photo 2.
     */
    @Override
    public int getCameraRequestCode() { return 35344; }

    @Override
    public int getGalleryRequestCode() { return 34343; }

    /**
     * The CardPhoto1Spec field is returned under the base's TextRenderer type.
     */
    @Override
    public TextRenderer getPhotoRepository() { return photoRepository; }
}
