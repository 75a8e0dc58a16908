/*
 * Drives the billing screen under Robolectric through buy, inventory update and consume, checking
 * which button is enabled at each step. IabHelper.setBought sets the purchase state, and unpaid
 * resets it after each test so one test's purchase never reaches the next.
 */
package com.dalvevex.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The billing library's own screen, on its own manifest and resources. */
@RunWith(RobolectricTestRunner.class)
public class ArbBillingMainTest
{
	static final String SKU = "com.dalvevex.billing.pro";

	static ArbBillingMain start()
	{
		ArbBillingMain screen = Robolectric.buildActivity(ArbBillingMain.class).setup().get();
		// Runs the queued main-looper work so the start log is written before the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	@After public void unpaid()
	{
		IabHelper.setBought(SKU, false);
	}

	@Test public void buyUpdateAndConsume()
	{
		ArbBillingMain screen = start();
		TextView log = screen.findViewById(R.id.textView1);
		Button buy = screen.findViewById(R.id.button_buy);
		Button consume = screen.findViewById(R.id.button_consume);
		assertTrue(log.getText().toString().startsWith("Start\nPrice: " + IabHelper.PRICE + "\nSuccessful got inventory!"));
		assertTrue(buy.isEnabled());
		assertFalse(consume.isEnabled());

		buy.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A click on Buy alone does not make the SKU bought; the log only records the attempt.
		assertFalse(screen.isBuying);
		assertTrue(log.getText().toString().contains("Buy"));

		IabHelper.setBought(SKU, true);
		screen.findViewById(R.id.button_update).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(consume.isEnabled());
		assertFalse(buy.isEnabled());

		consume.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Idled twice so that work posted during the first pass also runs before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(buy.isEnabled());
		assertFalse(consume.isEnabled());
	}
}
