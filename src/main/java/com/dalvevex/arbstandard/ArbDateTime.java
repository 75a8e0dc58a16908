/*
 * Formats a count of seconds as clock text.
 */
package com.dalvevex.arbstandard;

import java.util.Locale;

public class ArbDateTime
{
	// "mm:ss", with the hours before them ("hh:mm:ss") from one hour on.
	public static String intToTime(int seconds)
	{
		// Example: 3725 gives h 1, m 62 % 60 = 2, s 5, so 01:02:05; 65 gives 01:05.
		int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
		if (h > 0)
			return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
		return String.format(Locale.US, "%02d:%02d", m, s);
	}
}
