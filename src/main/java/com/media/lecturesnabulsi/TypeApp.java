/*
 * StartTypeApp sets static flags and keys: every tab on, layouts right to left, and fixed ad ids.
 */
package com.media.lecturesnabulsi;

import android.app.Activity;

/**
 * What this app holds: all five tabs, read right to left, and its ad and store keys.
 */
public class TypeApp
{
	/**
	 * All false until StartTypeApp runs.
	 */
	public static boolean IsAuthor, IsText, IsAudio, IsVideo, IsFav, IsRight;
	public static String adsID, adsInterstitialID, base64PublicKey;

	public static void StartTypeApp(Activity activity)
	{
		IsAuthor = IsText = IsAudio = IsVideo = IsFav = IsRight = true;
		adsID = "lectures-banner";
		adsInterstitialID = "lectures-interstitial";
		// The store's key for this app is not part of the sources; the billing stand-in needs none.
		base64PublicKey = "";
	}
}
