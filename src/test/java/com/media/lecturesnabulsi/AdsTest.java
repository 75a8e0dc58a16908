/*
 * Checks where ads appear. Unpaid users get a banner on the book and media screens and a
 * full-screen ad after a chapter closes, while a bought upgrade removes both. A panel of other
 * apps shows only on the second and fifth launch.
 */
package com.media.lecturesnabulsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvevex.billing.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import adstandin.AdBanner;

public class AdsTest extends AppTest
{
	static int banners(Activity screen)
	{
		// Only AdBanner children of layoutADS are counted, so other views in that layout leave the
		// count unchanged.
		ViewGroup ads = screen.findViewById(R.id.layoutADS);
		int count = 0;
		for (int i = 0; i < ads.getChildCount(); i++)
			if (ads.getChildAt(i) instanceof AdBanner)
				count++;
		return count;
	}

	static Dialog shownDialog()
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dismissed dialog counts as none.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	// Opens a book page and a chapter, whose closing may show the full-screen ad.
	static int bannersInBookAndMedia(Main main)
	{
		tap((ListView)main.findViewById(R.id.listText), 0);
		int count = banners(next(main, Book.class));
		Chapters chapters = ListsTest.openChapter(main, R.id.listAudios, 0);
		tap((ListView)chapters.findViewById(R.id.listChapters), 0);
		count += banners(next(chapters, Media.class));
		chapters.onBackPressed();
		return count;
	}

	@Test public void unpaidTheScreensShowAds()
	{
		Main main = startMain();
		assertEquals(2, bannersInBookAndMedia(main));
		// The latest dialog holds a banner as its content, the ad shown when the chapter closed.
		assertTrue(((ViewGroup)shownDialog().findViewById(android.R.id.content)).getChildAt(0) instanceof AdBanner);
	}

	@Test public void boughtNoAdShowsUntilConsumed()
	{
		IabHelper.setBought(SKU, true);
		// The second launch is the one that would show the more-apps panel, so the null dialog
		// below shows that a purchase hides it too.
		startMain();
		Main main = startMain();
		assertTrue(main.isBuying);
		assertEquals(null, shownDialog());
		// Bought users get a seven-entry menu. Its dialog becomes the latest, and no newer dialog
		// appears through the book, media and chapter close that follow.
		assertEquals(7, MenuTest.openMenu(main).getAdapter().getCount());
		Dialog menu = shownDialog();
		menu.dismiss();
		assertEquals(0, bannersInBookAndMedia(main));
		assertSame(menu, ShadowDialog.getLatestDialog());

		main.consumeBill();
		assertFalse(main.isBuying);
	}

	@Test public void moreAppsPanelOnTheSecondAndFifthLaunch()
	{
		// Index launch - 1: only launches 2 and 5 show the panel.
		boolean[] shown = { false, true, false, false, true };
		for (int launch = 1; launch <= 5; launch++)
		{
			Main main = startMain();
			Dialog panel = shownDialog();
			assertEquals(shown[launch - 1], panel != null);
			if (launch == 2)
				panel.findViewById(R.id.buttonClose).performClick();
			if (launch == 5)
			{
				// Row 1 is chosen before Play, so the link carries the second app's package.
				tap((ListView)panel.findViewById(R.id.listView), 1);
				panel.findViewById(R.id.buttonPlay).performClick();
				assertEquals("https://play.google.com/store/apps/details?id=com.example.lectures.second", nextIntent(main).getDataString());
			}
			assertEquals(null, shownDialog());
		}
	}
}
