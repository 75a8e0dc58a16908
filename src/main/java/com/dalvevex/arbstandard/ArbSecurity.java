/*
 * Device checks: whether developer options are on, and the device's IMEI.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class ArbSecurity
{
	// A device whose developer options are on.
	public static boolean isDeveloper(Context context)
	{
		// A missing setting counts as off.
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
	}

	// The device's IMEI, or an empty string where the device gives none.
	public static String getIMEI(Context context)
	{
		try
		{
			String imei = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		}
		catch (Exception e)
		{
			// Any exception, such as a missing phone permission, also yields the empty string.
			return "";
		}
	}
}
