/*
 * Lists the kinds of update event, from a plain refresh to data, UI and deletion changes.
 */
package d.b.a.b.brightness;

public enum UpdateEvent {
	REFRESH,
	CARD_DELETED,
	GROUP_DELETED,
	UI_CHANGED,
	DATA_CHANGED,
	START_ADD_CARD,
	OPEN_MENU;
}
