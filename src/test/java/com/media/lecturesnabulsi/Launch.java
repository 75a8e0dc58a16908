/*
 * Launches the app and prints each tab's indicator label, then every row name of the text, audio
 * and video lists, asserting nothing.
 */
package com.media.lecturesnabulsi;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TabHost;

import org.junit.Test;

/** Not a test: starts the app in its host, as the README says, and prints what the home shows. */
public class Launch extends AppTest
{
	@Test public void start()
	{
		Main main = startMain();
		TabHost tabs = main.findViewById(R.id.tab_host);
		for (String tag : new String[] { "tabAuthor", "tabTexts", "tabAudio", "tabVideo", "tabFav" })
			System.out.println("tab: " + shadowOf(shadowOf(tabs).getSpecByTag(tag)).getIndicatorLabel());
		for (int id : new int[] { R.id.listText, R.id.listAudios, R.id.listVideo })
		{
			ListView list = main.findViewById(id);
			// Names come from the adapter's Row array, so they are the loaded rows rather than
			// rendered views.
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				System.out.println("  " + main.getResources().getResourceEntryName(id) + ": " + ((com.dalvevex.arbstandard.ArbAdapterParts)list.getAdapter()).Row[i].Name);
		}
	}
}
