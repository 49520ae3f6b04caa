/*
 * Shows the cards of one group, with the group's icon and name in the action bar. loadGroup looks
 * up the group by groupId and loads its children on a background thread. showGroupCards then fills
 * the adapter, and onEventChanged reloads on any event except GROUP_DELETED. deleteGroup removes
 * the group from the stored list and, on success, posts GROUP_DELETED, updates widgets and
 * finishes. A pinch gesture switches the adapter between simple and full card rows.
 */
package app.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import d.b.a.b.brightness.UpdateEvent;
import app.card.images.FolderIconSize;
import app.card2.CardItem;
import app.card2.CardStore;
import d.b.a.b.widget.WidgetUpdater;
import solrivan.ads.ui.PinchZoomDetector;
import app.common.ErrorReporter;

import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.util.List;

public class GroupDetailActivity extends BaseMenuActivity implements PinchZoomDetector.ZoomCallback {
	public ListView listView;
	public GroupCardListAdapter adapter;
	public CardItem group;
	/**
	 * Stays -1 until it is set from outside; loadGroup passes it to findById unchanged.
	 */
	public long groupId = -1;
	public ViewGroup contentView;
	
	public CardStore cardRepository;
	public FolderIconSize photoStore;
	public WidgetUpdater widgetStore;
	
	public PinchZoomDetector gestureHandler;
	
	@Override
	public void onZoomStateChanged(ScaleGestureDetector detector, boolean isZoomed) {
		// Setting the adapter again makes the list rebuild every row in the new mode: zoomed in
		// shows full rows, zoomed out shows simple ones.
		adapter.simpleCardMode = !isZoomed;
		listView.setAdapter(adapter);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (gestureHandler != null && event != null) {
			// The detector sees every touch before normal dispatch, so a pinch works over the
			// list; the event still reaches super afterwards.
			gestureHandler.detector.onTouchEvent(event);
		}
		return super.dispatchTouchEvent(event);
	}
	
	public final void onEventChanged(Object data) {
		boolean groupEditorClosed = (data == UpdateEvent.GROUP_DELETED);
		// No reload after a deletion, because onGroupDeleted finishes this activity right after
		// posting that event.
		if (groupEditorClosed) {
			return;
		}
		loadGroup();
	}
	
	public final void loadGroup() {
		 Single
		 	.fromCallable(() -> {
		 		long groupId = this.groupId;
		 		CardStore repository = cardRepository;
		 		CardItem foundGroup = repository.findById(groupId);
		 		return foundGroup;
		 	})
			.map(group -> {
				// The group is stored inside the chain because showGroupCards reads this field for
				// the icon and title.
				this.group = group;
				CardStore repository = cardRepository;
				return repository.loadChildren(group, true);
			})
			.compose(i0::inBackground)
			.to(i0.autoDisposable(this))
			.subscribe
					(
							cards -> {
								this.showGroupCards(cards);
							},
							e -> {
								ErrorReporter.showErrorToast(this, e);
							}
					);
	}
	
	public final void showGroupCards(List<CardItem> cards) {
		// The content view is hidden when the group has no cards.
		i0.setVisible(contentView, !cards.isEmpty());
		if (TextUtils.isEmpty(group.iconPath)) {
			getSupportActionBar().setIcon(R.drawable.ic_folder);
		} else {
			Drawable icon = photoStore.renderDrawable(this, group);
			getSupportActionBar().setIcon(icon);
		}
		String groupName = " " + group.sortName;
		setActionBarTitle(groupName);
		adapter.items.clear();
		adapter.items.addAll(cards);
		adapter.notifyDataSetChanged();
	}
	
	public void deleteGroup(CardItem group) {
		try {
			// The whole stored list is read, changed and written back. If either step throws
			// IOException, onGroupDeleted is skipped and only a failure toast and log entry
			// follow.
			CardStore repository = cardRepository;
			List<CardItem> cards = repository.readAll();
			cards.remove(group);
			repository.writeAll(cards);
			onGroupDeleted(group);
		} catch (IOException e) {
			Context appContext = getApplicationContext();
			Log.e("APPLOG", appContext.getString(R.string.eco_fail_delete), e);
			Toast.makeText(appContext, R.string.eco_fail_delete, Toast.LENGTH_LONG).show();
		}
	}
	
	public static boolean isEventType(Object data) throws Throwable {
		return data instanceof UpdateEvent;
	}
	
	public final void onGroupDeleted(CardItem group) {
		// Notify parent activities.
		UpdateEvent eventName = UpdateEvent.GROUP_DELETED;
		// Posted before finish so that parent activities get the deletion event and refresh.
		eventSource.bus.onNext(eventName);
		
		// Show a message.
		String message = getString(R.string.eco_success_delete);
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		
		// Update widgets.
		widgetStore.updateWidgetsForCard(group);
		
		finish();
	}
}
