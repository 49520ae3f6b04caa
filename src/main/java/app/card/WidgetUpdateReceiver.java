/*
 * Handles home-screen widget broadcasts. An update broadcast is handed through JobIntentService to
 * CardWidgetUpdateService, which redraws the listed widgets outside the receiver. A delete
 * broadcast removes that widget's card mapping from the mapping store. Other actions, and intents
 * without an action, are ignored.
 */
package app.card;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;

import com.gmail.ecogeo.mymembershipcard.CardWidgetProvider_;

import app.card2.CardItem;

import d.b.a.b.widget.CardWidgetMapping;
import d.b.a.b.widget.WidgetUpdater;

import java.io.IOException;
import java.util.List;

public class WidgetUpdateReceiver extends BroadcastReceiver {
	  public WidgetUpdater widgetStore;

	  @Override
	  public void onReceive(Context context, Intent intent) {
	    String action = intent.getAction();
	    if (action == null) {
	      return;
	    }
	    
	    if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
	      // 7986 is the JobIntentService job id, which has to stay the same for every enqueue of
	      // this service class.
	      JobIntentService.enqueueWork(context, CardWidgetProvider_.CardWidgetUpdateService_.class, 7986, intent);
	    } else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
	      handleWidgetDeleted(intent);
	    }
	  }

	  public final void handleWidgetDeleted(Intent intent) {
	    // Empty bundle.
	    Bundle extras = intent.getExtras();
	    if (extras == null) {
	      return;
	    }
	    String widgetIdKey = "appWidgetId";
	    // Returning when the key is missing means getInt's default of 0 is never taken as a widget
	    // id.
	    if (!extras.containsKey(widgetIdKey)) {
	      return;
	    }
	    int widgetId = extras.getInt(widgetIdKey);
	    
	    try {
		    CardWidgetMapping mapping = widgetStore.mappingStore.findByWidgetId(widgetId);
		    if (mapping == null) {
		    	return;
		    }
			List<CardWidgetMapping> mappings = widgetStore.mappingStore.getMappings();
			// The found mapping is removed from the full list and the list is written back;
			// removal depends on the mapping being equal to its list entry.
			mappings.remove(mapping);
			widgetStore.mappingStore.saveMappings(mappings);
			Log.i("MY.MEMBERSHIP.CARD", "delete : " + mapping);
	    } catch (IOException e) {
		    // A failed lookup or save is only logged, so the mapping may stay stored.
		    Log.e("MY.MEMBERSHIP.CARD", "fail_delete_widget_mapping", e);
	    }
	  }

	  public static class CardWidgetUpdateService extends JobIntentService {
	    public WidgetUpdater widgetStore;

	    /**
	     * Redraws each widget in EXTRA_APPWIDGET_IDS from its mapped card or group, or with the
	     * deleted-card view when that card is gone. Widgets without a mapping are left alone.
	     */
	    @Override
	    protected void onHandleWork(Intent intent) {
	      AppWidgetManager manager = AppWidgetManager.getInstance(this);
	      for (int widgetId : intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) {
	        // The try is inside the loop, so an IOException for one widget is logged and the
	        // remaining widgets are still redrawn.
	        try {
	          CardWidgetMapping mapping = widgetStore.mappingStore.findByWidgetId(widgetId);
	          if (mapping == null) {
	            continue;
	          }
	          CardItem card = widgetStore.cardStore.findById(mapping.cardId);
	          // A mapping whose card id no longer finds a card gets the deleted-card view instead
	          // of being skipped.
	          RemoteViews views = card == null ? widgetStore.viewBuilder.buildDeletedCardViews()
	              : widgetStore.viewBuilder.buildCardViews(widgetId, card);
	          manager.updateAppWidget(widgetId, views);
	        } catch (IOException e) {
	          Log.e("MY.MEMBERSHIP.CARD", "fail_update_widget", e);
	        }
	      }
	    }
	  }
	}
