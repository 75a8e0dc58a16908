/*
 * Checks favourites end to end. Stars tapped in chapter lists are stored and listed on the fav tab
 * in saving order, with names and links, and each opens its player or link. A second tap removes a
 * part, and what is stored survives a new database connection.
 */
package com.media.lecturesnabulsi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import com.dalvevex.arbstandard.ArbAdapterParts;

import org.junit.Test;

public class FavTest extends AppTest
{
	static void star(Chapters chapters, int position)
	{
		ListView list = chapters.findViewById(R.id.listChapters);
		// Taps the star on a freshly inflated row, which still toggles the adapter's shared TRow
		// through its listener.
		list.getAdapter().getView(position, null, list).findViewById(R.id.imageFav).performClick();
	}

	static ListView favTab(Main main)
	{
		((TabHost)main.findViewById(R.id.tab_host)).setCurrentTabByTag("tabFav");
		return main.findViewById(R.id.listFav);
	}

	@Test public void starredPartsAreListedAndOpen()
	{
		Main main = startMain();
		Chapters audio = ListsTest.openChapter(main, R.id.listAudios, 0);
		star(audio, 0);
		star(audio, 2);
		audio.onBackPressed();
		star(ListsTest.openChapter(main, R.id.listVideo, 1), 1);

		ListView fav = favTab(main);
		ArbAdapterParts rows = (ArbAdapterParts)fav.getAdapter();
		// Two audio parts and one video part give three rows; row 1 is audio part 2, the second
		// one starred.
		assertEquals(3, rows.RowCount);
		assertEquals("الإيمان بالقدر", rows.Row[1].Name);
		assertEquals("https://example.com/audio/00-3.mp3", rows.Row[1].Url);
		tap(fav, 1);
		Media media = next(main, Media.class);
		assertEquals("الإيمان بالقدر", ((android.widget.TextView)media.findViewById(R.id.textMedia)).getText());
		tap(fav, 2);
		Intent link = nextIntent(main);
		assertEquals("https://example.com/video/01-2", link.getDataString());
	}

	@Test public void aSecondTapOnTheStarRemovesThePartForGood()
	{
		Chapters audio = ListsTest.openChapter(startMain(), R.id.listAudios, 1);
		star(audio, 0);
		star(audio, 1);
		star(audio, 0);
		// Parts 0 and 1 starred and then 0 unstarred leaves one record.
		assertEquals(1, Global.con.getCount("fav", ""));

		// Clearing con makes startMain open the database anew, so the surviving record is read
		// back from the database rather than from memory.
		Global.con = null;
		Main main = startMain();
		ArbAdapterParts rows = (ArbAdapterParts)favTab(main).getAdapter();
		assertEquals(1, rows.RowCount);
		assertEquals("الهجرة", rows.Row[0].Name);
		ListView list = ListsTest.openChapter(main, R.id.listAudios, 1).findViewById(R.id.listChapters);
		assertEquals(R.drawable.arb_fav_false, starOf(list, 0));
		assertEquals(R.drawable.arb_fav_enable, starOf(list, 1));

		star(ListsTest.openChapter(main, R.id.listAudios, 1), 1);
		((TabHost)main.findViewById(R.id.tab_host)).setCurrentTab(0);
		// Once the last star is removed and the tab is left and reopened, the fav list has no
		// adapter.
		assertEquals(null, favTab(main).getAdapter());
	}

	static int starOf(ListView list, int position)
	{
		ImageView star = list.getAdapter().getView(position, null, list).findViewById(R.id.imageFav);
		return shadowOf(star.getDrawable()).getCreatedFromResId();
	}
}
