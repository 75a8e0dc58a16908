/*
 * Robolectric tests of Main's start. After startMain, the splash is hidden and the home screen
 * shows. The five tabs carry their labels, the author page is loaded in the WebView, and the
 * layout runs right to left. Settings and billing state have their start values. Pressing back
 * twice exits.
 */
package com.media.lecturesnabulsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import com.dalvevex.billing.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest
{
	@Test public void startShowsTheHomeAfterTheSplash()
	{
		Main main = startMain();

		assertEquals(View.GONE, main.findViewById(R.id.include_splash).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.include_main).getVisibility());
		TabHost tabs = main.findViewById(R.id.tab_host);
		String[][] titles = { { "tabAuthor", "مقدمة" }, { "tabTexts", "نصوص" }, { "tabAudio", "صوتيات" }, { "tabVideo", "مرئيات" }, { "tabFav", "المفضلة" } };
		for (String[] tab : titles)
			assertEquals(tab[1], shadowOf(shadowOf(tabs).getSpecByTag(tab[0])).getIndicatorLabel());
		assertEquals("file:///android_res/raw/author.html", shadowOf((WebView)main.findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals(View.LAYOUT_DIRECTION_RTL, main.findViewById(R.id.layoutMain).getLayoutDirection());
		assertEquals(1, Setting.IndexMoreApp);
		assertFalse(main.isBuying);
		// The held price is the one the billing stub gives every item, so it shows Main took it
		// from the inventory query.
		assertEquals(IabHelper.PRICE, main.holdPrice);
		// getLang returns this key unchanged.
		assertEquals("Remove Ads?", Global.lang.getLang("Remove Ads?"));
	}

	@Test public void backTwiceClosesTheApp()
	{
		Main main = startMain();
		main.onBackPressed();
		// The first back only warns with a toast. The second, pressed next, finishes Main.
		assertFalse(main.isFinishing());
		assertEquals("اضغط رجوع مرة أخرى للخروج", ShadowToast.getTextOfLatestToast());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
