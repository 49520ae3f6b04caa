/*
 * Keeps one process-wide updater that pushes views to card widgets. getInstance lazily builds it
 * together with the shared mapping store and view builder, wires their fields by hand and keeps
 * only the application context. updateWidgetsForCard finds every widget showing a card and sets
 * each one to the deleted-card view. broadcastUpdate asks CardWidgetProvider_ to refresh a given
 * set of widgets. The static field i.a.a.c.c_2.b is cleared while each singleton is built and
 * restored afterward.
 */
package d.b.a.b.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.gmail.ecogeo.mymembershipcard.CardWidgetProvider_;

import d.b.a.b.brightness.AppPreferences;

import app.card.images.CardColorHelper;
import app.card.images.CreditCardIconSize;
import app.card.images.FolderIconSize;
import app.card2.CardItem;
import app.card2.CardStore;
import app.card2.PreferenceCardStore;

import java.io.IOException;
import java.util.List;

public final class WidgetUpdater {

	public static WidgetUpdater instance = null;

	public Context context;
	public Context appContext;

	public MappingStore mappingStore;

	public RemoteViewsBuilder viewBuilder;

	public CardStore cardStore;

	/**
	 * Singleton instances keep the application context internally.
	 */
	public WidgetUpdater(Context context) {
		this.appContext = context;
	}

	/**
	 * Returns the singleton, creating it and its collaborators on first use.
	 * @return Singleton instance
	 */
	public static WidgetUpdater getInstance(Context context) {
		// Only the first call builds anything; later calls return the stored instance, whatever
		// context they pass.
		if (instance == null) {
			// detach the current notifier while the singletons are built
			i.a.a.c.c_2 prev = i.a.a.c.c_2.b;
			i.a.a.c.c_2.b = null;

			// Only the application context is stored, so the singleton holds no activity that was
			// passed in.
			WidgetUpdater instance = new WidgetUpdater(context.getApplicationContext());
			WidgetUpdater.instance = instance;

			Context storeContext = instance.appContext;
			// Existing CachedMappingStore and RemoteViewsBuilder singletons are reused, so the
			// first creator's context and fields win.
			if (CachedMappingStore.instance == null) {
				i.a.a.c.c_2 storePrev = i.a.a.c.c_2.b;
				i.a.a.c.c_2.b = null;
				CachedMappingStore store = new CachedMappingStore(storeContext.getApplicationContext());
				CachedMappingStore.instance = store;
				// prefs must be set here because MappingStore reads through it on every call.
				store.prefs = new AppPreferences(store.context);
				i.a.a.c.c_2.b = storePrev;
			}
			instance.mappingStore = CachedMappingStore.instance;

			Context builderContext = instance.appContext;
			if (RemoteViewsBuilder.instance == null) {
				i.a.a.c.c_2 builderPrev = i.a.a.c.c_2.b;
				i.a.a.c.c_2.b = null;
				RemoteViewsBuilder builder = new RemoteViewsBuilder(builderContext.getApplicationContext());
				RemoteViewsBuilder.instance = builder;
				builder.appContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				builder.imageLoader = CreditCardIconSize.getInstance(builder.appContext);
				builder.iconLoader = FolderIconSize.getInstance(builder.appContext);
				builder.colorProvider = CardColorHelper.getInstance(builder.appContext);
				// The builder's methods read context, not appContext, so this assignment is what
				// makes the builder usable.
				builder.context = builder.appContext;
				i.a.a.c.c_2.b = builderPrev;
			}
			instance.viewBuilder = RemoteViewsBuilder.instance;
			instance.cardStore = PreferenceCardStore.getInstance(instance.appContext);
			instance.context = instance.appContext;

			//restore the previous notifier
			i.a.a.c.c_2.b = prev;
		}

		return instance;
	}

	/**
	 * Copies the widget IDs in list order; an empty list gives an empty array.
	 */
	public final int[] toIdArray(List<CardWidgetMapping> mappings) {
		int count = mappings.size();
		int[] ids = new int[count];
		for (int i = 0; i < count; i++) {
			ids[i] = mappings.get(i).appWidgetId;
		}
		return ids;
	}

	/**
	 * A lookup failure is logged and ends the call without touching any widget. Every widget
	 * mapped to the card's id gets the same deleted-card views, which are built once.
	 */
	public void updateWidgetsForCard(CardItem item) {
		List<CardWidgetMapping> widgets;
		try {
			widgets = mappingStore.findByCardId(item.id);
		} catch (IOException e) {
			Log.e("MY.MEMBERSHIP.CARD", "fail_find_widget_mapping", e);
			return;
		}
		if (!widgets.isEmpty()) {
			RemoteViews views = viewBuilder.buildDeletedCardViews();
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			for (CardWidgetMapping mapping : widgets) {
				manager.updateAppWidget(mapping.appWidgetId, views);
			}
		}
	}

	/**
	 * Nothing is sent for an empty list. The Activity supplies the package and the sender for the
	 * explicit intent.
	 */
	public final void broadcastUpdate(Activity context, List<CardWidgetMapping> widgets) {
		if (!widgets.isEmpty()) {
			//broadcast a list of the updated widget IDs so that the provider can update just them once
			Intent intent = new Intent(context, CardWidgetProvider_.class);
			// The standard update action, with EXTRA_APPWIDGET_IDS, hands the provider just these
			// IDs to refresh.
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, toIdArray(widgets));
			context.sendBroadcast(intent);
		}
	}
}
