/*
 * Holds the twelve backed-up settings as a Jackson bean whose JSON names are the single letters a
 * through l. Unknown properties are ignored on read, so backups with extra keys still parse.
 * Absent keys leave int fields at 0 and boolean fields at false.
 */
package d.b.a.b.brightness;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrefsSnapshot {
	@JsonProperty("a")
	public int barcodeWidth;
	@JsonProperty("b")
	public int barcodeHeight;
	@JsonProperty("c")
	public boolean brightMainList;
	@JsonProperty("d")
	public boolean brightGroupDetail;
	@JsonProperty("e")
	public boolean brightCardDetail;

	@JsonProperty("f")
	public int brightnessPercent;
	@JsonProperty("g")
	public boolean simpleMainList;

	@JsonProperty("h")
	public int defaultGroupColor;
	@JsonProperty("i")
	public int defaultCardColor;
	@JsonProperty("j")
	public boolean simpleGroupCardList;
	@JsonProperty("k")
	public boolean showGroupCardCount;
	@JsonProperty("l")
	public int cardWidgetOpaquePercent;
}
