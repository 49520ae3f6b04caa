/*
 * Restores a zip backup in place of the current cards, images and preferences. restore checks that
 * the zip holds a parseable data entry, saves the current card json, moves the image directory
 * aside to a temp copy and creates an empty one. readEntries then sends the data entry to the card
 * store, the pref entry to the preferences import and every other entry to writeEntry as an image
 * file. cleanUp runs after a successful read. On any failure the saved json and temp directory are
 * put back and the exception is rethrown. Subclasses change single steps by overriding
 * readEntryText, writeEntry and cleanUp.
 */
package app.backup;

import android.text.TextUtils;

import b.z.i0;

import d.b.a.b.brightness.PrefsBackup;
import app.card.images.ImageFileStore;
import app.card2.CardStore;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Restore data from zip file to device. Processed in one sequence.
 */
public class ZipRestorer extends BackupBase {

    /**
     * Set by restore to the image store's directory; null before the first restore.
     */
    public File cardDirectory;

    /** Copy of the image directory kept until the restore is done. */
    public File tempDirectory;

    /**
     * Card json as it stood before the restore, written back if reading the entries fails.
     */
    public String savedCardList;

    public ZipRestorer(CardStore store, ImageFileStore imageStore, PrefsBackup prefBackup) {
        super(store, imageStore, prefBackup);
    }

    /**
     * @param sourceFile compressed (zip) data
     */
    public void readEntries(File sourceFile) throws Exception {
        ZipInputStream zipIn = null;
        try {
            zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(sourceFile)));
            ZipEntry ze;
            // Entries are handled in the order they appear in the zip; names must equal data or
            // pref exactly, and anything else is treated as an image.
            while ((ze = zipIn.getNextEntry()) != null) {
                if (ze.getName().equals("data")) {
                    String text = readEntryText(zipIn);
                    cardStore.writeJson(text);
                } else if (ze.getName().equals("pref")) {
                    String text = readEntryText(zipIn);
                    prefsBackup.importJson(text);
                } else {
                    writeEntry(zipIn, ze.getName());
                }
            }
        } finally {
            i0.closeQuietly(zipIn);
        }
    }

    public String readEntryText(ZipInputStream zipIn) throws IOException {
        // The reader is never closed, since closing it would close zipIn and end the loop over
        // entries; read returns -1 at the end of the current entry only.
        Reader reader = new InputStreamReader(zipIn, "UTF-8");
        StringBuilder sb = new StringBuilder();
        int r;
        while ((r = reader.read()) != -1) {
            sb.append((char) r);
        }
        return sb.toString();
    }

    public void cleanUp(File zipFile) {
        i0.deleteRecursively(tempDirectory);
    }

    /**
     * @param zipFile compressed (zip) file to restore
     */
    public void restore(File zipFile) throws Exception {
        try {
            validateBackup(zipFile);
        } catch (IOException ex) {
            throw new RuntimeException(ex.getMessage());
        }
        cardDirectory = imageStorage.directory;
        // For a directory /x/images the copy goes to /x/images_temp.
        tempDirectory = new File(cardDirectory.getPath() + "_temp");
        /* define backup rollback */
        savedCardList = cardStore.loadJson();
        // A temp directory that is already present is deleted first so the rename has a free
        // target.
        i0.deleteRecursively(tempDirectory);
        if (cardDirectory.exists()) {
            cardDirectory.renameTo(tempDirectory);
        }
        cardDirectory.mkdir();
        try {
            readEntries(zipFile);
            cleanUp(zipFile);
        } catch (Exception ex) {
            /* perform backup rollback */
            cardStore.writeJson(savedCardList);
            i0.deleteRecursively(cardDirectory);
            if (tempDirectory.exists()) {
                tempDirectory.renameTo(cardDirectory);
            }
            // Recreated so the image directory exists afterwards even when there was no temp copy
            // to rename back.
            cardDirectory.mkdir();
            throw ex;
        }
    }

    public void writeEntry(ZipInputStream zipIn, String name) throws IOException {
        /* copy bytes */
        File image = imageStorage.getFile(name);
        // Entry names that resolve outside the image directory, such as ones with .. segments,
        // fail here, and restore then rolls back.
        if (!isInsideDirectory(imageStorage.directory, image)) {
            throw new IOException("Entry is outside the image directory: " + name);
        }
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(image));
        try {
            i0.copy(zipIn, out);
        } finally {
            i0.closeQuietly(out);
        }
    }

    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath();
        // The trailing separator keeps a sibling such as /x/images_temp/a from passing as inside
        // /x/images.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Check whether this is proper backup file or not.
     * @param zipFile compressed (zip) data
     */
    public final void validateBackup(File zipFile) throws IOException {
        ZipInputStream zipIn = null;
        String content = null;
        try {
            zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            ZipEntry ze;
            while ((ze = zipIn.getNextEntry()) != null) {
                // If the zip has more than one data entry, the last one is the one checked.
                if (ze.getName().equals("data")) {
                    content = readEntryText(zipIn);
                }
            }
        } finally {
            i0.closeQuietly(zipIn);
        }
        boolean valid = false;
        // A missing or empty data entry, or one that fails to parse, ends in ImportException.
        if (!TextUtils.isEmpty(content)) {
            try {
                cardStore.json.parseCards(content);
                valid = true;
            } catch (IOException e) {
                /* card data could not be parsed */
            }
        }
        if (!valid) {
            throw new ImportException();
        }
    }
}
