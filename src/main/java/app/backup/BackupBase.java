/*
 * Holds the card store, image file store and preferences backup that backup and restore subclasses
 * share; the constructor sets the three final fields once.
 */
package app.backup;

import d.b.a.b.brightness.PrefsBackup;
import app.card.images.ImageFileStore;
import app.card2.CardStore;

public abstract class BackupBase {

	/**
	 * card data
	 */
	public final CardStore cardStore;

	/**
	 * pictures. Files or others
	 */
	public final ImageFileStore imageStorage;

	/**
	 * User preferences.
	 */
	public final PrefsBackup prefsBackup;

	public BackupBase(CardStore store, ImageFileStore files, PrefsBackup pref) {
		cardStore = store;
		imageStorage = files;
		prefsBackup = pref;
	}
}
