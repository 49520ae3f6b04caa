package app.card;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import b.z.i0;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;
import com.gmail.ecogeo.mymembershipcard.free.R;

import solrivan.ads.ui.IntentResultHandler;
import solrivan.ads.ui.ProgressIndicatorBase;

import app.card2.CardStore;
import app.card.images.ImageFileStore;
import d.b.a.b.brightness.PrefsBackup;
import d.b.a.b.brightness.UpdateEvent;
import app.backup.CardZipRestorer;
import app.backup.ZipRestorer;
import app.backup.ImportException;
import app.common.AppFileProvider;

import autodispose2.AutoDisposeConverter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Restores cards, preferences and images from a received ZIP and builds a ZIP backup to share. A
 * successful restore is reported once the user leaves the screen.
 */
public class BackupRestoreActivity extends BaseEditActivity {

	private static final String TAG = "CARDAPP";
	
	public CardStore cardStore;
	public ImageFileStore imageStore;
	public PrefsBackup prefStore;
	/**
	 * Only onRestoreSuccess sets this, and nothing here clears it. onBackPressed reads it to send
	 * the REFRESH event.
	 */
	public boolean restored = false;

	public Disposable backupDisposable;
	public Disposable restoreTask;
	public ProgressIndicatorBase taskRunner;
	
	public NativeAdTemplateView adView;

	public IntentResultHandler backupLauncher = new IntentResultHandler( this, new StartActivityForResult(), null );

	public IntentResultHandler restoreLauncher = new IntentResultHandler( this, new StartActivityForResult(), null );


	@Override
	public void navigateUp() {
		// Up goes through onBackPressed, so Up and Back both send REFRESH after a restore.
		this.onBackPressed();
	}


	/**
	 * A result with no Intent or no data URI, such as a cancelled picker, is ignored and no
	 * message is shown.
	 */
	public void onRestoreResult( ActivityResult result )
	{
		Intent data = result.getData();
		if (data != null && data.getData() != null) {
			handleIncomingUri( data.getData() );
		}
	}

	/**
	 * Determine what data this application received via an Intent and perform restoring using it.
	 */
	public final void handleIncomingUri( Uri data ) {
		// Any scheme other than file or content leaves this false, and the URI is rejected with
		// the invalid-file message.
		boolean isUriValid = false;
		
		// First, confirm the data is correctly formatted
		if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(data.getScheme())) {
			// 'file://' - the app receives a content file.
			String filename = data.getLastPathSegment();
			// The match is case-sensitive, so "backup.ZIP" is rejected.
			isUriValid = (filename != null && filename.endsWith(".zip"));

		}
		else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(data.getScheme())) {
			// 'content://' - the app receives values passed in from content providers.
			String mime = this.getContentResolver().getType( data );
			if (i0.hasText( mime ))
			{
				// On this branch only the MIME type decides: exactly application/zip, ignoring
				// case. The file name is not looked at.
				isUriValid = "application/zip".equalsIgnoreCase( mime );
			}else{
				// On this branch the display name must end in ".zip", matched case-sensitively.
				String filename = i0.displayName(this.getContentResolver(), data);
				isUriValid = (filename != null && filename.endsWith(".zip"));
			}

		}
		if (!isUriValid) {
			Toast.makeText(this, this.getString( R.string.warn_recovery_file_invalid ), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Second: check the file name - if it is a barcodewallet backup, ask before migrating it
		String filename = i0.displayName(this.getContentResolver(), data);
		// Only this exact name, compared case-sensitively, asks for confirmation and uses the
		// legacy restorer. Every other valid file goes straight to ZipRestorer.
		if ("barcodewallet-backup.zip".equals( filename ))
		{
			// The restore starts only from the dialog callback, with true so that CardZipRestorer
			// is chosen.
			i0.confirm( this, R.string.dialog_title_restore_migration, R.string.confirm_restore_migration, ()-> this.runRestore( data, true ) );
		}
		else
		{
			this.runRestore( data, false );
		}
	}

	/** Third: restore the given file in the background.
	 * @param restoreFallbackLegacy flag indicating whether to use the migration restorer
	 * for a barcodewallet backup file.
	 */
	public final void runRestore( Uri data, boolean restoreFallbackLegacy )
	{
		i0.dispose( this.restoreTask );
		// performRestore runs inside this action, not during this call.
		Action restoreAction = () -> this.performRestore( data, restoreFallbackLegacy );
		ProgressIndicatorBase progress = this.taskRunner;
		CompletableTransformer transformer = source -> i0.inBackgroundWithProgress( true, progress, source );
		AutoDisposeConverter<Object> converter = i0.autoDisposable( this );
		this.restoreTask = Completable.fromAction( restoreAction ).compose( transformer ).to( converter )
				.subscribe( this::onRestoreSuccess, this::onRestoreFailed );
	}

	/** Callback: restoration is successful, remember it for the refresh on leaving. */
	public void onRestoreSuccess() throws Throwable
	{
		// Once set, the flag stays true for the life of the activity, so one successful restore
		// triggers the refresh on leaving.
		this.restored = true;
		Toast.makeText(this, this.getString( R.string.success_restore ), Toast.LENGTH_SHORT).show();
	}

	/** Callback: restoration failed. */
	public void onRestoreFailed( Throwable ex ) throws Throwable
	{
		// Message by failure type: an unreadable source gives "not found", ImportException gives
		// "invalid file", and anything else is logged with its stack trace and shown as a long
		// toast.
		if (ex instanceof FileNotFoundException) {
			Toast.makeText(this, this.getString( R.string.warn_recovery_file_notfound ), Toast.LENGTH_SHORT).show();
		}
		else if (ex instanceof ImportException) {
			Toast.makeText(this, this.getString( R.string.warn_recovery_file_invalid ), Toast.LENGTH_SHORT).show();
		}
		else
		{
			Context app = this.getApplicationContext();
			Log.e( TAG, app.getString( R.string.fail_restore ), ex );
			Toast.makeText(app, R.string.fail_restore, Toast.LENGTH_LONG).show();
		}
	}


	/** Worker: copy the received file and restore the data from it */
	public void performRestore( Uri restoreFile, boolean restoreFallbackLegacy ) throws Throwable
	{
		Context app = this.getApplicationContext();
		
		// And create a temporary file inside the provider directory
		File backupFile = new File(AppFileProvider.getProviderDir(app, 1), "temp_received_recovery");
		// The temporary file has a fixed name, so every restore reuses it and any copy left from
		// an earlier run is removed first.
		if (backupFile.exists()) backupFile.delete();
			
		// copy the received content into the temporary file
		i0.copyToFile(app.getContentResolver().openInputStream( restoreFile ), backupFile );
			
		// The flag is true only for a file named barcodewallet-backup.zip whose migration the user
		// confirmed.
		if (restoreFallbackLegacy) {
			new CardZipRestorer(cardStore, imageStore, prefStore).restore( backupFile );
		} else {
			new ZipRestorer(cardStore, imageStore, prefStore).restore( backupFile );
		}
	}

	/** Worker: write the card data, the preferences and all image files into a new ZIP backup file.
	 */
	public File createBackupFile() throws Exception
	{
		// The name carries a timestamp down to the second. Two backups in the same second write to
		// the same file, and the second overwrites the first.
		Context app = this.getApplicationContext();
		
		// Set its temporary file
		File backupFile = new File( AppFileProvider.getProviderDir(app, 1),
				app.getString( R.string.backup_file_name, DateFormat.format( "yyyyMMdd_HHmmss", new Date() ).toString()) );
		
		// Not using auto-closed resource... but it should close upon exception
		CardStore cardDao = this.cardStore;
		ImageFileStore imageDao = this.imageStore;
		PrefsBackup prefDao = this.prefStore;

		// Entries are written in a fixed order: "data", then "pref", then one entry per image
		// file.
		FileOutputStream backupFileOut = new FileOutputStream(backupFile);
		ZipOutputStream zipOut = null;
		try {
			BufferedOutputStream fileOut = new BufferedOutputStream(backupFileOut);
			zipOut = new ZipOutputStream(fileOut);
			ByteArrayInputStream bufIn;
			BufferedInputStream buf;
			ZipEntry entry;
			
			// Save card data to the zip file
			bufIn = new ByteArrayInputStream( cardDao.loadJson().getBytes( "UTF-8" ) );
			buf = new BufferedInputStream(bufIn);
			try {
				entry = new ZipEntry("data");
				zipOut.putNextEntry( entry );
				i0.copy(buf, zipOut);
				zipOut.closeEntry();
			} finally {
				i0.closeQuietly( buf );
			}
			
			// Save preferences to the zip file
			bufIn = new ByteArrayInputStream( prefDao.exportJson().getBytes( "UTF-8" ) );
			buf = new BufferedInputStream(bufIn);
			try {
				entry = new ZipEntry("pref");
				zipOut.putNextEntry( entry );
				i0.copy(buf, zipOut);
				zipOut.closeEntry();
			} finally {
				i0.closeQuietly( buf );
			}
			
			// Retrieve all of the image files
			for (File fileIn : imageDao.directory.listFiles()) {
				FileInputStream fIn = new FileInputStream(fileIn);
				
				// create a new zip entry
				String filePathName = fileIn.getName();
				buf = new BufferedInputStream(fIn);
				
				try {
					entry = new ZipEntry(filePathName);
					zipOut.putNextEntry( entry );
					i0.copy(buf, zipOut);
					zipOut.closeEntry();
				}finally{
					i0.closeQuietly(buf);		// no need to close 'fIn'
				}
			}
		}finally {
			i0.closeQuietly(zipOut);
		}
		
		return backupFile;
	}
	
	// Backup file is prepared: export by sharing the file to another process
	public final void onBackupCreated( File pkg )
	{
		Context app = this.getApplicationContext();

		// The file has to lie in AppFileProvider's directory, which is where createBackupFile
		// writes it.
		final Uri fp = AppFileProvider.getUriForFile( app, pkg );
		final Intent exportIntent = new Intent();
		exportIntent.setAction(Intent.ACTION_SEND);
		// The read grant lets the receiving app open the content URI even though it has no file
		// access of its own.
		exportIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
		exportIntent.setType("application/zip");
		exportIntent.putExtra( Intent.EXTRA_STREAM, fp );
			
		Intent wrapperIntent = Intent.createChooser( exportIntent, this.getString( R.string.dialog_title_backup_storage_chooser));
		// The check uses the unwrapped intent. If no app accepts an application/zip share, the
		// chooser is never shown and the not-found message appears instead.
		if (exportIntent.resolveActivity( this.getPackageManager() ) != null) {
			IntentResultHandler handler = this.backupLauncher;
			// The callback and the OK-only flag must be set before launching, so the result is
			// delivered to onBackupResult.
			handler.callback = this::onBackupResult;
			handler.requireOkResult = true;
			handler.launcher.launch( wrapperIntent, null );
		}else
			Toast.makeText(this, this.getString( R.string.fail_app_notfound ), Toast.LENGTH_SHORT).show();
	}
	
	// callback method for the result of the share chooser
	public void onBackupResult( ActivityResult result )
	{
		// the backup was done - show a message upon success
		Toast.makeText(this, this.getString( R.string.success_backup ), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Logs under TAG with the stack trace and shows a long toast through the application context.
	 */
	public void handleError( Throwable ex ) throws Throwable
	{
		Context app = this.getApplicationContext();
		Log.e( TAG, app.getString( R.string.fail_backup ), ex );
		Toast.makeText(app, R.string.fail_backup, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		if (this.restored)
		{
			// Sent on every back press after a successful restore, so listeners on the event
			// source can reload data.
			this.eventSource.bus.onNext( UpdateEvent.REFRESH );
		}
		super.onBackPressed();
	}


	@Override
	public void onDestroy()
	{
		NativeAdTemplateView adView = this.adView;
		// adView is null when no ad view was attached.
		if (adView != null) adView.destroy();

		super.onDestroy();
	}
}
