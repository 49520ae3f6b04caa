package app.card.editor;

import android.widget.ImageView;

import app.card.images.CreditCardIconSize;
import app.card.images.IconRenderer;

/**
 * The card-side twin of GroupIconEditorBase: card icons. iconView stays null until the views are
 * bound.
 */
public class IconEditor extends IconEditorBase
{
    public ImageView iconView;
    public CreditCardIconSize iconRepository;

    @Override
    public ImageView getIconView() { return iconView; }

    @Override
    public IconRenderer getIconRepository() { return iconRepository; }
}
