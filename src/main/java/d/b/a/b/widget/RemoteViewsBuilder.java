/*
 * Builds the RemoteViews for a card widget: either a gray placeholder for a deleted card, or a
 * view with the card's color, image and name that opens its detail screen on tap. The constructor
 * sets only appContext. WidgetUpdater.getInstance fills context, imageLoader, colorProvider and
 * iconLoader right after construction, and both build methods need context.
 */
package d.b.a.b.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.graphics.ColorUtils;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.CardDetailActivity_;
import com.gmail.ecogeo.mymembershipcard.GroupDetailActivity_;
import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card.images.CardColorHelper;
import app.card.images.CreditCardIconSize;
import app.card.images.FolderIconSize;
import app.card2.CardItem;

import d.b.a.b.brightness.AppPreferences;

public final class RemoteViewsBuilder {

	public static RemoteViewsBuilder instance = null;

	/**
	 * context stays null until it is assigned from outside.
	 */
	public Context context;
	public Context appContext;

	public CreditCardIconSize imageLoader;
	public CardColorHelper colorProvider;
	public FolderIconSize iconLoader;

	/**
	 * Singleton instances keep the application context internally.
	 */
	public RemoteViewsBuilder(Context context) {
		this.appContext = context;
	}

	/**
	 * Each call returns a fresh view set, and one such object can be pushed to many widgets.
	 */
	public RemoteViews buildDeletedCardViews() {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.card_widget);
		views.setInt(R.id.layout_widget, "setBackgroundColor", Color.GRAY);
		views.setImageViewResource(R.id.img_card_icon, R.drawable.ic_credit_card_grey);
		views.setInt(R.id.img_card_icon, "setColorFilter", Color.WHITE);
		views.setTextViewText(R.id.txt_card_name, context.getString(R.string.deleted_card));
		views.setTextColor(R.id.txt_card_name, Color.WHITE);
		// A null intent removes any tap action that a previous update attached to the layout.
		views.setOnClickPendingIntent(R.id.layout_widget, null);
		return views;
	}

	public RemoteViews buildCardViews(int requestCode, CardItem item) {
		int bg = colorProvider.resolveBackgroundColor(item.level, item.isGroup);
		AppPreferences prefs = colorProvider.cardSettings;
		int percentTransparent = prefs.intField(prefs.context.getString(R.string.pref_cardwidget_opaque_percent), 0).get();
		// Alpha falls as the stored percentage rises: 0 gives round(100 × 2.55) = 255, fully
		// opaque; 40 gives 60 × 2.55 = 153; 100 gives 0, fully transparent.
		// ColorUtils.setAlphaComponent rejects alpha outside 0 to 255, so the setting must stay
		// within 0 to 100.
		int alpha = Math.round((100-percentTransparent) * 255.0f/100);
		bg = ColorUtils.setAlphaComponent(bg, alpha);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.card_widget);
		views.setInt(R.id.layout_widget, "setBackgroundColor", bg);//use parametrized background color

		// Groups use the folder icon loader and cards use the card image loader; both draw with
		// the builder's context.
		Bitmap image = item.isGroup ? iconLoader.createBitmap(context, item) : imageLoader.createBitmap(context, item);

		views.setImageViewBitmap(R.id.img_card_icon, image);
		views.setTextViewText(R.id.txt_card_name, item.sortName);

		// The text color is derived from the final background, alpha included.
		int accentColor = i0.textColorOn(bg);
		views.setTextColor(R.id.txt_card_name, accentColor);

		// Cards with an icon path keep their own colors; only cards without one get the default
		// icon tinted with the text color. No clearing is needed because each call starts from a
		// new RemoteViews.
		if (TextUtils.isEmpty(item.iconPath)) {
			views.setInt(R.id.img_card_icon, "setColorFilter", accentColor);
		}

		Intent browseCard = createDetailIntent(item);
		// Intents that differ only in extras count as the same PendingIntent, so each widget needs
		// its own requestCode. FLAG_UPDATE_CURRENT then refreshes the extras of an existing
		// PendingIntent to the current item.
		PendingIntent viewListItemIntent = PendingIntent.getActivity(
				context,
				requestCode,
				browseCard,
				PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.layout_widget, viewListItemIntent);
		return views;
	}

	/**
	 * Groups open GroupDetailActivity_ with GROUP_ID and cards open CardDetailActivity_ with
	 * CARD_ID. Both intents carry FROM_WIDGET set to true.
	 */
	public final Intent createDetailIntent(CardItem item) {
		Intent result = null;
		if (item.isGroup) {
			result = new Intent(context, GroupDetailActivity_.class);
			result.putExtra("GROUP_ID", item.id);
		} else {
			result = new Intent(context, CardDetailActivity_.class);
			result.putExtra("CARD_ID", item.id);
		}

		result.putExtra("FROM_WIDGET", true);
		// NEW_TASK is needed to start an activity from a non-activity context such as a widget's.
		// CLEAR_TASK used with it replaces any existing task, so the detail screen becomes the
		// task's root.
		result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return result;
	}
}
