/*
 * Completes the manual panel's fade-out: when the animation ends, it points the toggle arrow down
 * and sets the panel to GONE so it stops taking layout space.
 */
package app.card.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ManualPanelHideListener extends AnimatorListenerAdapter
{
    public final BarcodeEditorBase owner;

    public ManualPanelHideListener(BarcodeEditorBase owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        owner.updateArrowIcon(false);
        owner.manualPanel.setVisibility(View.GONE);
    }
}
