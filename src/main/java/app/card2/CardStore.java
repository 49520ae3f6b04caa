/*
 * Reads and writes the whole card and group list as one json string under the card_list key of
 * SharedPreferences. Every query parses the full list again through readAll, then filters or sorts
 * that copy; saveCard reads, changes and writes back the whole list. Items are matched by id, and
 * positions give the sort order, with -1 meaning none assigned.
 */
package app.card2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * User card data access.
 *
 */
public class CardStore {

    /* Setting. */
    public SharedPreferences preferences;

    /* App context. */
    public Context context;

    /** Card data access. */
    public final CardJson json = new CardJson();

    /**
     * Overwrites each position with its index in the given list, e.g. three items become 0, 1, 2.
     */
    public final void assignPositions(List<CardItem> list) {
        for (int i = 0, n = list.size(); i < n; i++) {
            list.get(i).position = i;
        }
    }

    /**
     * @param excludeHidden true to leave out hidden cards
     * @param sort true to sort
     */
    public List<CardItem> loadCards(boolean excludeHidden, boolean sort) throws IOException {
        List<CardItem> items = readAll();
        if (excludeHidden) {
            ArrayList<CardItem> viewItems = new ArrayList<CardItem>();
            for (CardItem item : items) {
                if (!item.hidden) {
                    viewItems.add(item);
                }
            }
            items = viewItems;
        }
        if (sort) {
            // Sorts by position, then sortName.
            Collections.sort(items);
        }
        return items;
    }

    /** @return null if not found */
    public CardItem findById(long id) throws IOException {
        // Parses the whole list on each call; the first item with the id wins.
        for (CardItem item : readAll()) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * @param sort true to sort
     * @return card or group
     */
    public List<CardItem> loadByKind(CardType status, boolean sort) throws IOException {
        ArrayList<CardItem> list = new ArrayList<CardItem>();
        for (CardItem item : readAll()) {
            // A group matches CardType.GROUP, any other item CardType.CARD.
            if (status == (item.isGroup ? CardType.GROUP : CardType.CARD)) {
                list.add(item);
            }
        }
        if (sort) {
            Collections.sort(list);
        }
        return list;
    }

    /**
     * @param group parent which has childIds
     * @param sort whether sort or not
     */
    public List<CardItem> loadChildren(CardItem group, boolean sort) throws IOException {
        ArrayList<CardItem> list = new ArrayList<CardItem>();
        for (CardItem item : readAll()) {
            long id = item.id;
            boolean isChild = false;
            // A null group matches nothing and gives an empty list.
            if (group != null) {
                for (long childId : group.childIds) {
                    if (childId == id) {
                        isChild = true;
                        break;
                    }
                }
            }
            if (isChild) {
                list.add(item);
            }
        }
        if (sort) {
            Collections.sort(list);
        }
        return list;
    }

    /**
     * @return stored card list json
     */
    public String loadJson() {
        SharedPreferences pref = preferences;
        // The empty default lets readAll turn a store with nothing saved into an empty list.
        String text = pref.getString("card_list", "");
        return text;
    }

    public boolean isEmpty() {
        String s = loadJson();
        // True both for nothing saved and for a saved empty array.
        return TextUtils.isEmpty(s) || "[]".equals(s);
    }

    public final List<CardItem> readAll() throws IOException {
        String listString = loadJson();
        return json.parseCards(listString);
    }

    public void saveCard(CardItem item) throws IOException {
        CardStore store = this;
        List<CardItem> items = store.readAll();

        /* Exists? */
        boolean found = items.contains(item);
        if (found) {
            // A saved card with no position makes every stored card renumbered in list order, the
            // saved card included.
            if (item.position < 0) {
                assignPositions(items);
                item.position = items.indexOf(item);
            }
            /* replace */
            int existingIndex = items.indexOf(item);
            // Replacing at the same index keeps the item's place in the stored list.
            items.set(existingIndex, item);
        } else {
            // Sorting puts the highest position last, so the new item goes after it.
            Collections.sort(items);

            CardItem lastCard = null;
            if (!items.isEmpty()) {
                lastCard = items.get(items.size() - 1);
            }
            // If the last item has no position, the sorted list is renumbered first, so with three
            // unnumbered items the new one gets 3.
            if (lastCard != null && lastCard.position < 0) {
                assignPositions(items);
            }
            // E.g. positions 0, 1 and 4 give the new item 5; an empty list gives 0.
            item.position = (lastCard == null ? 0 : lastCard.position + 1);

            items.add(item);
        }
        store.writeAll(items);
    }

    public void writeJson(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("card_list", text);
        // commit writes synchronously, so a following loadJson sees the new text.
        editor.commit();
    }

    public final void writeAll(List<CardItem> cards) throws IOException {
        String text;
        if (cards == null) {
            // A null list is stored as empty text, which reads back as an empty list.
            text = "";
        } else {
            StringWriter writer = new StringWriter();
            json.mapper.writeValue(writer, cards);
            text = writer.toString();
        }
        writeJson(text);
    }
}
