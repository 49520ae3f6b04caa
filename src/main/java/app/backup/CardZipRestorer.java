package app.backup;

import android.graphics.Bitmap;
import android.text.TextUtils;

import b.z.i0;

import app.barcode.BarcodeFormats;
import d.b.a.b.brightness.PrefsBackup;
import app.card.images.ImageFileStore;
import app.card.images.ImageKind;
import app.card2.CardItem;
import app.card2.CardJson;
import app.card2.CardStore;
import app.card2.CardType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.List;
import java.util.zip.ZipInputStream;

/**
 * Import for the older backup format, which used long json keys and other image file prefixes.
 */
public class CardZipRestorer extends ZipRestorer {

	/**
	 * Used only to rewrite the old "data" entry into the current card format.
	 */
	public final CardJson cardJson = new CardJson();

	public CardZipRestorer(CardStore store, ImageFileStore fileStore, PrefsBackup prefBackup) {
		super(store, fileStore, prefBackup);
	}

	@Override
	public String readEntryText(ZipInputStream zipIn) throws IOException {
		String text = super.readEntryText(zipIn);
		// The preferences entry is a json object, not a card list, and is read as it is.
		if (text.trim().startsWith("{")) {
			return text;
		}
		// Renames the old long keys to the short keys CardItem reads, so "position": becomes "e":
		// and "isGroup": becomes "i":. Both old image prefixes at the start of a file name map to
		// the PHOTO1 prefix. Other text that contains these words stays as it is.
		text = text.replaceAll("\"position\":", "\"e\":").replaceAll("\"barcodeFormat\":", "\"f\":")
				.replaceAll("\"iconImagePath\":", "\"g\":").replaceAll("\"cardImagePath\":", "\"h\":")
				.replaceAll("\"isGroup\":", "\"i\":").replaceAll("\"childIds\":", "\"j\":")
				.replaceAll("([\"/])card_", "$1" + ImageKind.PHOTO1.filenamePrefix)
				.replaceAll("([\"/])photo_", "$1" + ImageKind.PHOTO1.filenamePrefix);
		// Parsing and writing the cards again returns text in the current mapper's format.
		List<CardItem> cards = cardJson.parseCards(text);
		for (CardItem card : cards) {
			// Only cards have their paths cut down to bare file names. Groups keep theirs as
			// stored.
			if (card.isGroup == false) {
				card.imagePath = toFileName(card.imagePath);
				card.iconPath = toFileName(card.iconPath);
				card.cardPath = toFileName(card.cardPath);
			}
		}

		StringWriter writer = new StringWriter();
		cardJson.mapper.writeValue(writer, cards);
		return writer.toString();
	}

	@Override
	public void cleanUp(File zipFile) {
		// Any failure is rethrown unchecked so that restore runs its rollback.
		try {
			restoreCardImages();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		i0.deleteRecursively(tempDirectory);
		String json = cardStore.loadJson();
		// After the barcode images are drawn, every file in the image directory whose name does
		// not appear in the stored card json is deleted.
		for (File file : imageStorage.directory.listFiles()) {
			if (!json.contains(file.getName())) {
				if (file.exists()) {
					file.delete();
				}
			}
		}
	}

	@Override
	public void writeEntry(ZipInputStream zipIn, String name) throws IOException {
		// Old prefixes are mapped before the kind check, so these entries are stored as PHOTO1
		// files.
		if (name.startsWith("photo_")) {
			name = name.replace("photo_", ImageKind.PHOTO1.filenamePrefix);
		} else if (name.startsWith("card_")) {
			name = name.replace("card_", ImageKind.PHOTO1.filenamePrefix);
		}
		ImageKind kind;
		if (name.startsWith(ImageKind.ICON.filenamePrefix)) {
			kind = ImageKind.ICON;
		} else if (name.startsWith(ImageKind.PHOTO1.filenamePrefix)) {
			kind = ImageKind.PHOTO1;
		} else if (name.startsWith(ImageKind.PHOTO2.filenamePrefix)) {
			kind = ImageKind.PHOTO2;
		} else {
			kind = ImageKind.BARCODE;
		}
		// Entries with no known prefix are skipped. restoreCardImages draws barcode images again
		// from the card data.
		if (kind == ImageKind.BARCODE) {
			/* barcode images were not restored */
			return;
		}

		super.writeEntry(zipIn, name);
	}

	public final String toFileName(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		// Keeps only the last path element, for example "/a/b/icon_7.png" becomes "icon_7.png".
		return new File(path).getName();
	}

	/** Card image restoration. */
	public final void restoreCardImages() throws IOException, WriterException {
		List<CardItem> cards = cardStore.loadByKind(CardType.CARD, false);
		for (CardItem card : cards) {
			// Throws when barcodeFormat is not an index into BarcodeFormats.supportedFormats.
			BarcodeFormat aBarcodeFormat = BarcodeFormats.formatAt(card.barcodeFormat);
			Bitmap bitmap = i0.barcodeBitmap(card.name, aBarcodeFormat);
			if (bitmap == null) {
				continue;
			}
			File file = imageStorage.getFile(card.imagePath);
			FileOutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value 90 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			} finally {
				i0.closeQuietly(out);
			}
		}
	}
}
