/*
 * Pairs an app widget with the card it shows, as a Jackson bean with short JSON names. A mapping's
 * identity rests on the widget ID alone.
 */
package d.b.a.b.widget;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Maps an app widget to a card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardWidgetMapping {
	/** The app widget ID. */
	@JsonProperty("a")
	public int appWidgetId;

	/** A card ID. */
	@JsonProperty("b")
	public long cardId;

	/**
	 * Two mappings with the same widget ID are equal even when their card IDs differ, so list
	 * contains and remove match by widget.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;

		if (o == null || CardWidgetMapping.class != o.getClass()) return false;

		CardWidgetMapping rhs = (CardWidgetMapping)o;
		return (this.appWidgetId == rhs.appWidgetId);
	}

	/**
	 * Returns the widget ID itself, which stays consistent with equals.
	 */
	@Override
	public int hashCode() {
		return appWidgetId;
	}

	@Override
	public String toString() {
		return new StringBuilder("CardWidgetMapping{appWidgetId=").append(this.appWidgetId).append(", cardId=").append(this.cardId).append('}').toString();
	}
}
