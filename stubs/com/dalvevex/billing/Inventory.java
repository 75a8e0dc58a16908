package com.dalvevex.billing;

import java.util.HashMap;

/** STAND-IN for Play billing's inventory: each item's details and, when owned, its purchase. */
public class Inventory
{
	private final HashMap<String, SkuDetails> details = new HashMap<String, SkuDetails>();
	private final HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();

	void add(SkuDetails skuDetails, Purchase purchase)
	{
		details.put(skuDetails.getSku(), skuDetails);
		if (purchase != null)
			purchases.put(skuDetails.getSku(), purchase);
	}

	public SkuDetails getSkuDetails(String sku)
	{
		return details.get(sku);
	}

	public Purchase getPurchase(String sku)
	{
		return purchases.get(sku);
	}
}
