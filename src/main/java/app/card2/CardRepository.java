/*
 * Gives one shared access point to card data and card images. getInstance builds the repository on
 * first call with the card store and image store singletons. deleteCard removes a card's record
 * and its image files, then refreshAllGroups checks every group's child list against the cards
 * that still exist and saves any group whose list changed.
 */
package app.card2;

import android.content.Context;
import android.util.Log;

import b.z.i0;

import app.card.images.ImageDirectoryStore;
import app.card.images.ImageFileStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * User card data and images access.
 *
 */
public final class CardRepository {

	/** Singleton object. */
	public static CardRepository instance;

	/** Application Context object. */
	public Context appContext;

	/** Pref interface. */
	public CardStore cardStore;

	/** Card images. File access. */
	public ImageFileStore imageStorage;

	public CardRepository(Context context) {
		appContext = context;
	}

	/**
	 * @param context Activity context.
	 * @return Card repository singleton object.
	 */
	public static CardRepository getInstance(Context context) {
		if (instance == null) {
			// The static field is held aside while the stores are assigned and set back to its
			// earlier value afterwards.
			i.a.a.c.c_2 saved = i.a.a.c.c_2.b;
			i.a.a.c.c_2.b = null;
			CardRepository newInstance = new CardRepository(context.getApplicationContext());
			instance = newInstance;
			instance.cardStore = PreferenceCardStore.getInstance(instance.appContext);
			instance.imageStorage = ImageDirectoryStore.getInstance(instance.appContext);
			i.a.a.c.c_2.b = saved;
		}
		return instance;
	}

	public void deleteCard(CardItem item) throws IOException {
		// Groups are refused; only cards are deleted here.
		if (item.isGroup) {
			throw new IllegalArgumentException("Not card.");
		}
		CardStore store = this.cardStore;
		List<CardItem> items = store.readAll();
		// remove matches by id, so a copy of the card is enough.
		items.remove(item);
		store.writeAll(items);
		
		imageStorage.deleteFile(item.imagePath);
		imageStorage.deleteFile(item.iconPath);
		imageStorage.deleteFile(item.cardPath);
		imageStorage.deleteFile(item.backPath);
		/* exclude from group */
		refreshAllGroups();
	}

	public final void refreshAllGroups() {
		/* all groups */
		List<CardItem> groups;
		try {
			// Load errors are logged and the refresh stops without throwing.
			groups = cardStore.loadByKind(CardType.GROUP, false);
		} catch (IOException e) {
			Log.e("MY.MEMBERSHIP.CARD", "fail_loading", e);
			return;
		}
		for (CardItem group : groups) {
			refreshGroupChildren(group);
		}
	}

	/**
	 * Validate group association data. These data should be consistent with card existence.
	 */
	public void refreshGroupChildren(CardItem group) {
		List<CardItem> cards;
		try {
			cards = cardStore.loadChildren(group, true);
		} catch (IOException e) {
			Log.e("MY.MEMBERSHIP.CARD", "fail_load", e);
			return;
		}
		/* child list out of date */
		if (cards.size() != group.childIds.length) {
			// Only the counts are compared: childIds [1,2,3] with card 2 gone finds two cards, so
			// childIds becomes [1,3] in sort order and the group is saved.
			ArrayList<Long> childIds = new ArrayList<>(cards.size());
			for (CardItem card : cards) {
				childIds.add(card.id);
			}
			group.childIds = i0.toArray(childIds);
			try {
				cardStore.saveCard(group);
			} catch (IOException e) {
				Log.e("MY.MEMBERSHIP.CARD", "fail_save", e);
			}
		}
	}
}
