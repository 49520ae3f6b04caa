package app.card2;

import b.z.i0;

import solrivan.util.AppUtils;

import java.util.Comparator;

/**
 * Comparator of cards. Groups should be first and cards next. Names must be ASC.
 */
public final class CardSortComparator implements Comparator {

    /** When true, names whose first character passes the check come first. */
    public final boolean numericSort = AppUtils.isKoreanLocale();

    /**
     * Unlike CardItem.compareTo, this order ignores position.
     */
    @Override
    public int compare(Object item1, Object item2) {
        CardItem i1 = (CardItem) item1;
        CardItem i2 = (CardItem) item2;
        int typeValue = 0;
        // Groups always sort before cards, whatever their names.
        if (i1.isGroup && !i2.isGroup) {
            typeValue = -1;
        } else if (!i1.isGroup && i2.isGroup) {
            typeValue = 1;
        }
        if (typeValue != 0) {
            return typeValue;
        }
        if (!numericSort) {
            return i1.sortName.compareToIgnoreCase(i2.sortName);
        }
        String str1 = i1.sortName;
        String str2 = i2.sortName;
        // With numericSort on, names whose first character passes the check come first. Ties fall
        // back to case-insensitive order, and sortName must be non-null.
        boolean is1Special = (i0.hasText(str1)
                && i0.isHangul(str1.charAt(0)));
        boolean is2Special = (i0.hasText(str2)
                && i0.isHangul(str2.charAt(0)));
        /* Marked first character has first position. */
        int numberValue = 0;
        if (is1Special && !is2Special) {
            numberValue = -1;
        } else if (!is1Special && is2Special) {
            numberValue = 1;
        }
        if (numberValue != 0) {
            return numberValue;
        }
        return str1.compareToIgnoreCase(str2);
    }
}
