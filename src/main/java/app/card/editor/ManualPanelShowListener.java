/*
 * Completes the manual panel's fade-in by pointing the toggle arrow up; the panel was already made
 * visible before the animation started.
 */
package app.card.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ManualPanelShowListener extends AnimatorListenerAdapter
{
    public final BarcodeEditorBase owner;
    
    public ManualPanelShowListener(BarcodeEditorBase owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        owner.updateArrowIcon(true);
    }
}
