/*
 * Robolectric tests of the lecture player screen, Media, reached by opening the first part of the
 * first audio chapter from Main. They cover play, pause and stop; moving between parts; streaming
 * only over an allowed network; a saved file that fails to load; and downloading a part, then
 * playing it from the saved file. The static helpers here are shared with other tests. Each test
 * arranges network state and ShadowMediaPlayer media info before the tap that plays, because the
 * player looks them up when it is given a data source.
 */
package com.media.lecturesnabulsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

public class MediaTest extends AppTest
{
	/**
	 * Source of part 1 of chapter 0. The download test expects the download request to use exactly
	 * this URL, and the streaming test re-registers it with a preparation delay.
	 */
	static final String PART = "https://example.com/audio/00-1.mp3";

	/**
	 * Returns the player for part 1 with the network set by type, where a negative type means no
	 * network. Media info must be registered before the player is given a source.
	 */
	static Media openFirstPart(int type)
	{
		// Parts 1 to 3 each get a duration of 185000 ms and no preparation delay. 185000 ms is 3
		// min 5 s, which the play test reads back as "03:05".
		for (int i = 1; i <= 3; i++)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://example.com/audio/00-" + i + ".mp3"), new ShadowMediaPlayer.MediaInfo(185000, 0));
		Main main = startMain();
		connect(main, type);
		Chapters chapters = ListsTest.openChapter(main, R.id.listAudios, 0);
		tap((ListView)chapters.findViewById(R.id.listChapters), 0);
		return next(chapters, Media.class);
	}

	static void connect(Context context, int type)
	{
		// A negative type clears the active network, so the app sees no connection. Any other type
		// installs a connected network of that kind.
		shadowOf((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	static void click(Media media, int id)
	{
		media.findViewById(id).performClick();
		// Runs the tasks the click posted to the main looper, so the asserts see the updated
		// views.
		idle();
	}

	static String text(Media media, int id)
	{
		return ((TextView)media.findViewById(id)).getText().toString();
	}

	static int playImage(Media media)
	{
		// The resource id the play button's drawable came from tells the play icon from the pause
		// icon.
		return shadowOf(((ImageView)media.findViewById(R.id.imagePlay)).getDrawable()).getCreatedFromResId();
	}

	@Test public void playPauseStopAndMoveBetweenParts()
	{
		Media media = openFirstPart(ConnectivityManager.TYPE_WIFI);
		click(media, R.id.imagePlay);
		assertEquals(R.drawable.button_pause, playImage(media));
		assertEquals("03:05", text(media, R.id.textLenghtTime));
		click(media, R.id.imagePlay);
		assertEquals(R.drawable.button_play, playImage(media));

		click(media, R.id.imageNext);
		assertEquals("الصبر عند البلاء", text(media, R.id.textMedia));
		// Going back from the first part keeps the first part, so the second tap on Last changes
		// nothing.
		click(media, R.id.imageLast);
		assertEquals("الإيمان بالله", text(media, R.id.textMedia));
		click(media, R.id.imageLast);
		assertEquals("الإيمان بالله", text(media, R.id.textMedia));

		click(media, R.id.imagePlay);
		// 2100 ms on the main looper clock plays 2.1 s, which the position text shows as "00:02"
		// (whole seconds only).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertEquals("00:02", text(media, R.id.textPosTime));
		click(media, R.id.imageStop);
		assertEquals("00:00", text(media, R.id.textPosTime));
		assertEquals(R.drawable.button_play, playImage(media));
	}

	@Test public void streamsOnlyOverAnAllowedConnection()
	{
		// With no active network, tapping play gives the connection toast and does not start
		// playing.
		Media media = openFirstPart(-1);
		click(media, R.id.imagePlay);
		assertEquals("الرجاء التأكد من أتصال الانترنت", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.button_play, playImage(media));

		// Setting.Is3G is static state. With it false, a mobile connection must neither stream nor
		// raise the toast, which the reset toast lets the test check.
		Setting.Is3G = false;
		connect(media, ConnectivityManager.TYPE_MOBILE);
		ShadowToast.reset();
		click(media, R.id.imagePlay);
		assertEquals(R.drawable.button_play, playImage(media));
		assertNull(ShadowToast.getLatestToast());

		connect(media, ConnectivityManager.TYPE_WIFI);
		// Re-registers part 1 with a 3000 ms preparation delay, so the player is not ready at
		// once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PART), new ShadowMediaPlayer.MediaInfo(185000, 3000));
		long tapped = SystemClock.uptimeMillis();
		// performClick here runs no idle, unlike click(). The unchanged clock shows the tap
		// returns without waiting for preparation. The pause icon appears only once the 3000 ms
		// have run.
		media.findViewById(R.id.imagePlay).performClick();
		assertEquals(tapped, SystemClock.uptimeMillis());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(R.drawable.button_pause, playImage(media));
	}

	@Test public void aSavedFileThatFailsToLoadIsReportedAndNotPlayed() throws IOException
	{
		Media media = openFirstPart(ConnectivityManager.TYPE_WIFI);
		// An empty file at the saved path of chapter 0, part 1 makes the player load the file
		// instead of streaming.
		File saved = new File(Global.GetPathAudioSD() + Global.GetFileName(0, 1));
		saved.getParentFile().mkdirs();
		saved.createNewFile();
		// Loading this path throws, and the app reports it as "Error05: " followed by the
		// exception message.
		ShadowMediaPlayer.addException(DataSource.toDataSource(saved.getPath()), new IOException("corrupt"));
		click(media, R.id.imagePlay);
		assertEquals("Error05: corrupt", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.button_play, playImage(media));
	}

	@Test public void downloadCopiesThePartAndPlaysItFromTheFile() throws IOException
	{
		Media media = openFirstPart(ConnectivityManager.TYPE_WIFI);
		click(media, R.id.imageDownload);
		assertEquals(View.VISIBLE, media.findViewById(R.id.progressBar).getVisibility());
		DownloadManager downloads = (DownloadManager)media.getSystemService(Context.DOWNLOAD_SERVICE);
		// The first queued DownloadManager request must fetch part 1's URL.
		DownloadManager.Request request = shadowOf(downloads).getRequest(0);
		assertEquals(PART, shadowOf(request).getUri().toString());

		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// The provider below serves this 3-byte file. The test expects the app to copy it to the
		// saved path, hence the length of 3 checked after the broadcast.
		Downloaded.file = File.createTempFile("part", ".mp3");
		try (FileOutputStream out = new FileOutputStream(Downloaded.file)) { out.write(new byte[] { 1, 2, 3 }); }
		// Registers the provider under the "downloads" authority, so that content served from it
		// is this test file.
		Robolectric.setupContentProvider(Downloaded.class, "downloads");
		File saved = new File(Global.GetPathAudioSD() + Global.GetFileName(0, 1));
		// 3725000 ms is 1 h 2 min 5 s, shown as "01:02:05"; the player uses this length once it
		// plays from the saved file.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(3725000, 0));
		// The completion broadcast drives the copy. After it the full-file icon shows, the
		// progress bar hides, and playing starts from the file.
		media.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		idle();

		assertEquals(3, saved.length());
		assertEquals(View.VISIBLE, media.findViewById(R.id.imageFull).getVisibility());
		assertEquals(View.GONE, media.findViewById(R.id.progressBar).getVisibility());
		assertEquals("01:02:05", text(media, R.id.textLenghtTime));
		assertEquals(R.drawable.button_pause, playImage(media));
	}

	// The downloads provider: hands out the file that the download wrote.
	public static class Downloaded extends ContentProvider
	{
		/**
		 * Static, so the test sets it before the broadcast. Every openFile call hands out this one
		 * file.
		 */
		static File file;

		/**
		 * Ignores the uri and the requested mode, and always opens the file read-only.
		 */
		@Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException
		{
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		}

		/**
		 * The remaining operations give empty answers; these tests get the download only through
		 * openFile.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}
}
