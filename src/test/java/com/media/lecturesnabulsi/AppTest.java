/*
 * Base for the app tests. Each test starts with no database connection and no purchase. startMain
 * launches Main through the launcher intent and waits out the splash, and next, nextIntent and tap
 * follow the screens the app starts.
 */
package com.media.lecturesnabulsi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dalvevex.arbactivity.ArbBaseActivity;
import com.dalvevex.billing.IabHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app as a launcher does and follows it from screen to screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	static final String SKU = "com.media.lecturesnabulsi.pro";

	@Before public void freshProcess()
	{
		// Global.con is static and survives between tests, so it is cleared to make the next Main
		// open the database again.
		Global.con = null;
		IabHelper.setBought(SKU, false);
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The launcher's intent for the app, its splash let pass.
	static Main startMain()
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
		// Advances the looper by SPLASH_MILLIS so the delayed start sequence has run before the
		// test gets Main.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ArbBaseActivity.SPLASH_MILLIS));
		return main;
	}

	// The screen that from started, itself started.
	static <T extends Activity> T next(Activity from, Class<T> screen)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails at once if the started screen is not the expected class.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	static Intent nextIntent(Activity from)
	{
		return shadowOf(from).getNextStartedActivity();
	}

	static void tap(ListView list, int position)
	{
		// Builds the row views first, since the item click works on them.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(position);
		idle();
	}
}
