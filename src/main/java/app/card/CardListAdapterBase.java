/*
 * Turns the in-memory items list into ListView rows of two view types. Groups show a colored
 * header with an icon and an optional child count. Cards use either a compact icon layout or a
 * full row drawn by CardRowHolder, chosen by the cached simpleCardMode. Rows are recycled through
 * holders kept in each view's tag, and the loaders, color helper and preferences read from the
 * public fields must be set before getView runs.
 */
package app.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card2.CardItem;
import app.card2.CardType;
import app.card.images.BarcodeRenderer;
import app.card.images.CardColorHelper;
import app.card.images.CardImageHandler;
import app.card.images.CreditCardIconSize;
import app.card.images.FolderIconSize;
import app.card.images.ScaledImageSize;
import d.b.a.b.brightness.AppPreferences;
import d.b.a.b.views.CardIconHolder;
import d.b.a.b.views.CardRowHolder;
import d.b.a.b.views.GroupRowHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A common adapter for lists which show cards and card groups
 */
public abstract class CardListAdapterBase extends BaseAdapter {
	public Context context;
	public AppPreferences prefs;
	public BarcodeRenderer cardStyle;
	public ScaledImageSize selectedCardStyle;
	public CreditCardIconSize cardImageLoader;
	public FolderIconSize groupImageLoader;
	public CardColorHelper colorResolver;
	/**
	 * A cached copy of shouldUseSimpleCard; getView reads only this field, so a new answer takes
	 * effect only after refreshSimpleCardMode runs.
	 */
	public boolean simpleCardMode;
	/** In-memory collection of cards to be displayed. */
	public List<CardItem> items = new ArrayList<>();

	/** Method for indicating whether simple card should be used (and updated) */
	public abstract boolean shouldUseSimpleCard();

	public void refreshSimpleCardMode() {
		this.simpleCardMode = this.shouldUseSimpleCard();
	}

	public CardItem getItemAt( int position ) {
		return this.items.get(position);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem( int position ) {
		return this.getItemAt( position );
	}

	@Override
	public long getItemId( int position ) {
		// The id is just the position, so it changes whenever items are inserted, removed or
		// reordered.
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// There is one view type per CardType constant; the typeId values from getItemViewType
		// must lie between zero and this count minus one for ListView recycling.
		return CardType.values().length;
	}

	@Override
	public int getItemViewType( int position ) {
		CardItem item = this.getItemAt( position );
		// Groups get the GROUP type and every other item gets the CARD type, so ListView never
		// hands a group row to a card, or the reverse.
		return (item.isGroup ? CardType.GROUP : CardType.CARD).typeId;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		View v = convertView;
		int viewType = this.getItemViewType( position );
		
		if (viewType == CardType.CARD.typeId) {
			// Both card layouts report the CARD type, so the tag cast on a recycled view holds
			// only if simpleCardMode was the same when that view was inflated.
			if (this.simpleCardMode) {
				CardIconHolder holder;

				if (v == null) {
					LayoutInflater inflater = LayoutInflater.from(this.context);
					View base = inflater.inflate(R.layout.simple_card, null);

					holder = new CardIconHolder();
					holder.root = base;
					holder.nameView = (TextView) base.findViewById(R.id.txt_card_name);
					holder.iconView = (ImageView) base.findViewById(R.id.img_card_icon);
					v = holder.root;

					v.setTag(holder);
				} else
					holder = (CardIconHolder) v.getTag();

				CardImageHandler loader = this.cardImageLoader;
				CardColorHelper colorHelper = this.colorResolver;
				CardItem item = this.getItemAt(position);

				loader.load(item).into(holder.iconView);
				// The background is painted from the item's colors and fg is derived from it; fg
				// is then used for both the name text and the icon tint.
				int fg = i0.textColorOn(colorHelper.applyBackgroundColor(holder.root, item));
				holder.nameView.setText(item.sortName);
				holder.nameView.setTextColor(fg);
				// Items without an iconPath get their icon tinted with fg, and custom icons are
				// shown untinted; the filter is cleared because a recycled view may still carry
				// the last item's tint.
				if (TextUtils.isEmpty(item.iconPath)) {
					holder.iconView.setColorFilter(fg);
				} else {
					holder.iconView.clearColorFilter();
				}
			} else {
				CardRowHolder holder;

				if (v == null) {
					LayoutInflater inflater = LayoutInflater.from(this.context);
					View base = inflater.inflate(R.layout.card, null);
					holder = CardRowHolder.bind(base);
					v = holder.root;
					
					// store holder as tag
					v.setTag( holder );
				} else
					holder = (CardRowHolder) v.getTag();
				
				// now prepare all information display
				CardItem item = this.getItemAt(position);
				// QR code cards are drawn with selectedCardStyle, and all other cards with
				// cardStyle.
				holder.update(item.isQrCode()? this.selectedCardStyle: this.cardStyle, this.cardImageLoader, this.colorResolver, item);
			}
		} else {
			GroupRowHolder holder;
			
			// If convertView is available, reuse it every time - otherwise inflate a view
			if (v == null) {
				LayoutInflater inflater = LayoutInflater.from( this.context );
				View base = inflater.inflate(R.layout.group_with_count, null);
				
				// Creates the holder and assigns views to it
				holder = new GroupRowHolder();
				holder.root = base;
				holder.divider = base.findViewById(R.id.layout_group_bg);
				holder.titleView = (TextView)base.findViewById(R.id.txt_group_name);
				holder.subtitleView = (TextView)base.findViewById(R.id.txt_group_child_count);
				holder.iconView = (ImageView)base.findViewById(R.id.img_group_icon);
				v = holder.root;
				
				// Stores the holder with the view
				v.setTag(holder);
			}
			else
				holder = (GroupRowHolder)v.getTag();
			
			// And finally, assign the views
			CardImageHandler loader = this.groupImageLoader;
			CardColorHelper colorHelper = this.colorResolver;
			AppPreferences prefs = this.prefs;
			CardItem item = this.getItemAt( position );
			
			// For groups the color goes on the divider view, not on the whole row.
			int fg = i0.textColorOn(colorHelper.applyBackgroundColor( holder.divider, item));
			holder.titleView.setText(item.sortName);
			holder.titleView.setTextColor(fg);
			loader.load(item).into(holder.iconView);
			if (TextUtils.isEmpty(item.iconPath)) {
				holder.iconView.setColorFilter(fg);
			} else {
				holder.iconView.clearColorFilter();
			}

			// show number of child items - only if the group card count preference is on
			if (prefs.booleanField(prefs.context.getString(R.string.pref_show_groupcard_count), true).get())
			{
				holder.subtitleView.setVisibility( View.VISIBLE );
				// Shows childIds.length, for example 3 for a group holding three card ids.
				holder.subtitleView.setText(String.valueOf( item.childIds.length ));
				holder.subtitleView.setTextColor(fg);

				// Set a different border color for the text
				//  depending on the given parent card's background color.
				TextView view = holder.subtitleView;
				// With a black foreground the border becomes blue, and with any other foreground
				// it becomes amber.
				int borderColor = fg == Color.BLACK? R.color.eco_blue_300: R.color.eco_amber_100;
				LayerDrawable background = (LayerDrawable) view.getBackground();
				// Assumes the subtitle background is a LayerDrawable with a GradientDrawable layer
				// of this id; only that layer's stroke is recolored, at width 1.
				GradientDrawable border = (GradientDrawable) background.findDrawableByLayerId(R.id.group_child_text_bg_border);

				// apply the color to the border only
				border.setStroke( 1, ContextCompat.getColor(view.getContext(), borderColor) );
			}
			else
				holder.subtitleView.setVisibility( View.GONE );
		}

		return v;
	}
}
