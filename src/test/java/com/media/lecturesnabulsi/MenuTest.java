/*
 * Robolectric tests of Main's menu dialog and of the Setting screen it leads to. openMenu clicks
 * the menu bar and takes the list from the newest dialog. choose taps a row and checks the dialog
 * has closed. The test then inspects the intent or dialog that row produced. A second test shows
 * that a setting changed on the Setting screen is restored from storage, not from static fields,
 * when Main starts again.
 */
package com.media.lecturesnabulsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends AppTest
{
	static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.media.lecturesnabulsi";

	static ListView openMenu(Main main)
	{
		main.findViewById(R.id.linearMenu).performClick();
		// The click must show the menu dialog at once, because the list is taken from the newest
		// dialog.
		return ShadowDialog.getLatestDialog().findViewById(R.id.listArbSearch);
	}

	// Chooses a row of the menu, which then closes.
	static void choose(Main main, int row)
	{
		ListView menu = openMenu(main);
		// The menu dialog is held before the tap. Rows 5 and 6 open a new dialog, after which
		// getLatestDialog no longer returns the menu.
		Dialog dialog = ShadowDialog.getLatestDialog();
		tap(menu, row);
		assertFalse(dialog.isShowing());
	}

	static String textOf(Dialog dialog, int id)
	{
		return ((TextView)dialog.findViewById(id)).getText().toString();
	}

	@Test public void eachRowDoesItsPart()
	{
		Main main = startMain();
		// Opening the options menu shows the same eight-row dialog. It is dismissed so that each
		// choose call below opens a fresh one.
		assertTrue(main.onCreateOptionsMenu(null));
		ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.listArbSearch);
		assertEquals(8, menu.getAdapter().getCount());
		assertEquals("إزالة الإعلانات", ((TextView)menu.getAdapter().getView(0, null, menu)).getText());
		ShadowDialog.getLatestDialog().dismiss();

		choose(main, 0);
		// Row 0 starts a purchase. With the billing stub the purchase ends unbought, so isBuying
		// is false again.
		assertFalse(main.isBuying);
		choose(main, 1);
		assertEquals(Setting.class.getName(), nextIntent(main).getComponent().getClassName());
		choose(main, 2);
		assertEquals("https://play.google.com/store/apps/developer?id=Example.Developer", nextIntent(main).getDataString());
		choose(main, 3);
		assertEquals(STORE_PAGE, nextIntent(main).getDataString());
		choose(main, 4);
		// Row 4 sends a chooser; the share intent itself travels in its EXTRA_INTENT.
		Intent share = nextIntent(main).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("المحاضرات " + STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
		choose(main, 5);
		assertEquals(3, ((ListView)ShadowDialog.getLatestDialog().findViewById(R.id.listView)).getAdapter().getCount());
		choose(main, 6);
		assertEquals("المحاضرات", textOf(ShadowDialog.getLatestDialog(), R.id.textApp));
		assertEquals("1.0", textOf(ShadowDialog.getLatestDialog(), R.id.textVersion));
		choose(main, 7);
		assertTrue(main.isFinishing());
	}

	@Test public void settingHoldsAfterTheAppStartsAgain()
	{
		Main main = startMain();
		choose(main, 1);
		Setting setting = next(main, Setting.class);
		CheckBox mobile = setting.findViewById(R.id.check3G);
		// The mobile-data box starts checked; the click unchecks it and saves that.
		assertTrue(mobile.isChecked());
		mobile.performClick();

		// Is3G is set back to true in memory only. The restart must read the saved false back,
		// which shows the value comes from storage.
		Setting.Is3G = true;
		main = startMain();
		assertFalse(Setting.Is3G);
		assertTrue(Setting.IsWifi);
		choose(main, 1);
		assertFalse(((CheckBox)next(main, Setting.class).findViewById(R.id.check3G)).isChecked());
	}
}
