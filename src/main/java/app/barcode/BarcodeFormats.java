/*
 * Keeps the fixed, ordered list of barcode formats the app offers, so a card can store a format as
 * its list index and turn it back into a format.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Utility to access supported barcode format info.
 */
public abstract class BarcodeFormats {

	public static final BarcodeFormat DEFAULT_FORMAT = BarcodeFormat.CODE_128;

	public static final List<BarcodeFormat> supportedFormats;
	static {
		// Ten formats, so a stored index runs 0 to 9, with 0 for CODE_128 and 9 for QR_CODE.
		ArrayList<BarcodeFormat> list = new ArrayList<>(Arrays.asList(
				DEFAULT_FORMAT,
				BarcodeFormat.CODE_39, BarcodeFormat.ITF, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
				BarcodeFormat.CODABAR, BarcodeFormat.UPC_A, BarcodeFormat.CODE_93, BarcodeFormat.UPC_E,
				BarcodeFormat.QR_CODE));
		supportedFormats = Collections.unmodifiableList(list);
	}

	/** @return Format object. */
	public static BarcodeFormat formatAt(int index) {
		// An index outside 0 to 9 throws IndexOutOfBoundsException; indexOf returns -1 for a
		// format not in the list.
		return supportedFormats.get(index);
	}

	/**
	 * @return the array index.
	 */
	public static int indexOf(BarcodeFormat format) {
		return supportedFormats.indexOf(format);
	}

	/** @return Names. */
	public static List<String> supportedNames() {
		ArrayList<String> names = new ArrayList<>();
		for (BarcodeFormat f : supportedFormats) {
			names.add(f.name());
		}
		return names;
	}

	/** @return encoding support. */
	public static boolean isAllowed(BarcodeFormat format) {
		// Uses the library enum's declaration position, not the index in supportedFormats, and
		// refuses ordinals 2, 3 and 4.
		int ordinal = format.ordinal();
		return ordinal != 2 && ordinal != 3 && ordinal != 4;
	}

}
