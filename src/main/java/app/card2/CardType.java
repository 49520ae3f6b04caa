/*
 * Marks an entry as a single card or a group, with fixed numeric ids.
 */
package app.card2;

public enum CardType {

    CARD(0),
    GROUP(1);

    public final int typeId;

    CardType(int typeId) {
        this.typeId = typeId;
    }
}
