/*
 * Supplies IconEditorBase's abstract view and repository from the two fields that a subclass fills
 * in.
 */
package app.card.editor;

import android.widget.ImageView;

import app.card.images.FolderIconSize;
import app.card.images.IconRenderer;

public class GroupIconEditorBase extends IconEditorBase
{
    public ImageView iconView;
    public FolderIconSize iconRepository;

    @Override
    public ImageView getIconView() { return iconView; }
    
    @Override
    public IconRenderer getIconRepository() { return iconRepository; }
}
