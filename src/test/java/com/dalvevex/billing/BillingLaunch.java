/*
 * Runs the billing screen through ArbBillingMainTest.start and prints its log text, asserting
 * nothing.
 */
package com.dalvevex.billing;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Not a test: starts the billing library's own screen, as the README says, and prints its log. */
@RunWith(RobolectricTestRunner.class)
public class BillingLaunch
{
	@Test public void launch()
	{
		System.out.println(((TextView)ArbBillingMainTest.start().findViewById(R.id.textView1)).getText());
	}
}
