/*
 * Keeps one static key-to-text table for every screen: reloadLanguage refills it from raw file
 * langID, and getLang falls back to the key.
 */
package com.dalvevex.arblanguage;

import com.dalvevex.arbactivity.ArbBaseActivity;
import com.dalvevex.arbstandard.ArbFile;

import java.util.HashMap;

/**
 * A screen that speaks the loaded language: a table of English keys to their text, shared by all
 * screens.
 */
public class ArbLangActivity extends ArbBaseActivity
{
	// The raw file that reloadLanguage() reads, one "key=text" a line.
	public static int langID = 0;
	private static final HashMap<String, String> table = new HashMap<String, String>();

	// An unknown key comes back as itself.
	public String getLang(String key)
	{
		String text = table.get(key);
		return text == null ? key : text;
	}

	public void reloadLanguage()
	{
		table.clear();
		// With langID 0 the table stays empty after the clear.
		if (langID == 0)
			return;
		for (String line : ArbFile.readLines(this, langID))
		{
			int i = line.indexOf('=');
			// Lines without '=' or starting with it are skipped; only the first '=' splits, so
			// a=b=c gives key a, text b=c.
			if (i > 0)
				table.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
		}
	}
}
