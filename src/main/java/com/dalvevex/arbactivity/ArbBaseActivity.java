/*
 * Base screen behaviour. A subclass calls startTimer after showing its splash layout; after
 * SPLASH_MILLIS the startSetting, openConnection and showProgram hooks run in that order on the
 * main thread, and subclasses override them. Back finishes the screen at once, or, with
 * IsDoubleClose, only on a second press within CLOSE_MILLIS. Banners go into a given layout, and
 * the interstitial is created once and shown later from any thread.
 */
package com.dalvevex.arbactivity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import adstandin.AdBanner;
import adstandin.AdInterstitial;

/**
 * The screens' template: the splash and start sequence, the double Back that closes the app, and
 * the ads.
 */
public class ArbBaseActivity extends Activity
{
	public static final int SPLASH_MILLIS = 2000;
	private static final int CLOSE_MILLIS = 2000;

	// When true, the first Back only asks for a second one.
	public boolean IsDoubleClose = false;
	/**
	 * Starting at -CLOSE_MILLIS makes now - timeBack exceed CLOSE_MILLIS on the first Back, so
	 * that press only shows the toast.
	 */
	private long timeBack = -CLOSE_MILLIS;
	private AdInterstitial interstitial;

	// The layout shows the splash; after it the start sequence runs on the UI thread.
	public void startTimer()
	{
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			@Override public void run()
			{
				startSetting();
				openConnection();
				showProgram();
			}
		}, SPLASH_MILLIS);
	}

	public void startSetting() {}

	public boolean openConnection()
	{
		return true;
	}

	public void showProgram() {}

	@Override public void onBackPressed()
	{
		long now = SystemClock.uptimeMillis();
		// Example: a Back at 10000 ms stores 10000. Another at 11500 differs by 1500, which is not
		// over 2000, so it falls through and closes.
		if (IsDoubleClose && now - timeBack > CLOSE_MILLIS)
		{
			timeBack = now;
			Toast.makeText(this, "اضغط رجوع مرة أخرى للخروج", Toast.LENGTH_SHORT).show();
		}
		else
			super.onBackPressed();
	}

	public void closeAll()
	{
		finishAffinity();
	}

	public void startAdmob(String id, int layoutId, boolean flag)
	{
		((ViewGroup)findViewById(layoutId)).addView(new AdBanner(this, id));
	}

	public void startAdmobInterstitial(String id, boolean flag)
	{
		interstitial = new AdInterstitial(this, id);
	}

	public void showAdmobThread()
	{
		runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				if (interstitial != null)
					interstitial.show();
			}
		});
	}

	// Closes the screen that the clicked view sits on.
	public static class close_click implements View.OnClickListener
	{
		@Override public void onClick(View v)
		{
			((Activity)v.getContext()).finish();
		}
	}
}
