package com.dalvevex.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.List;

/**
 * STAND-IN for Google Play in-app billing, which can't be reached here. Set-up succeeds, every
 * item has a price, and the store answers unpaid: a purchase flow buys nothing, and only a test's
 * own call to setBought owns an item; consuming an owned item makes it unpaid again. It answers at
 * once, within the call.
 */
public class IabHelper
{
	public static final String PRICE = "0.99 USD";

	public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
	public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase info); }
	public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inv); }
	public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }

	private static final HashSet<String> owned = new HashSet<String>();

	// For tests only: the store then owns (or no longer owns) the item.
	public static void setBought(String sku, boolean bought)
	{
		if (bought)
			owned.add(sku);
		else
			owned.remove(sku);
	}

	public IabHelper(Context context, String base64PublicKey) {}

	public void startSetup(OnIabSetupFinishedListener listener)
	{
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	/**
	 * Play billing completes a purchase later, through its own purchase screen and
	 * handleActivityResult. This stub reports failure at once instead.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener)
	{
		listener.onIabPurchaseFinished(new IabResult(1, "Not bought."), null);
	}

	/**
	 * Play billing answers this query off the calling thread. This stub calls the listener before
	 * returning.
	 */
	public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, QueryInventoryFinishedListener listener)
	{
		Inventory inv = new Inventory();
		for (String sku : skus)
			inv.add(new SkuDetails(sku, PRICE), owned.contains(sku) ? new Purchase(sku) : null);
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refreshed."), inv);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
	{
		boolean done = purchase != null && owned.remove(purchase.getSku());
		listener.onConsumeFinished(purchase, done ? new IabResult(0, "Consumed.") : new IabResult(8, "Item not owned."));
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	public void dispose() {}
}
