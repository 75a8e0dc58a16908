/*
 * Network checks and outgoing intents. It asks ConnectivityManager for the active network to tell
 * whether any connection is up and whether it is Wi-Fi or mobile. It also builds store-page links
 * used to rate this app, share it, or open another app.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class ArbInternet
{
	public static class StateInternet
	{
		public boolean IsWifi = false;
		public boolean IsMobile = false;
	}

	private static NetworkInfo activeNetwork(Context context)
	{
		return ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	public static boolean isInternet(Context context)
	{
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static StateInternet getStateInternet(Context context)
	{
		StateInternet state = new StateInternet();
		// Both flags stay false with no connection, and any network type other than Wi-Fi or
		// mobile also leaves both false.
		if (isInternet(context))
		{
			int type = activeNetwork(context).getType();
			state.IsWifi = type == ConnectivityManager.TYPE_WIFI;
			state.IsMobile = type == ConnectivityManager.TYPE_MOBILE;
		}
		return state;
	}

	// The store page of the app with that package.
	public static String storeLink(String packageName)
	{
		return "https://play.google.com/store/apps/details?id=" + packageName;
	}

	public static void reatingApp(Activity activity)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity.getPackageName()))));
	}

	public static void shareApp(Activity activity)
	{
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// The shared text is the app label, a space, and this app's store link.
		share.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + " " + storeLink(activity.getPackageName()));
		activity.startActivity(Intent.createChooser(share, null));
	}

	/**
	 * The url is opened exactly as given, by whatever app handles it.
	 */
	public static void openYoutube(Activity activity, String url)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
