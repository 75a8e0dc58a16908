package com.dalvevex.billing;

/** STAND-IN for Play billing's record of an owned item. */
public class Purchase
{
	private final String sku;

	public Purchase(String sku)
	{
		this.sku = sku;
	}

	public String getSku()
	{
		return sku;
	}
}
