/*
 * Holds a billing response code and its message.
 */
package com.dalvevex.billing;

/** STAND-IN for Play billing's answer: 0 is success. */
public class IabResult
{
	private final int response;
	private final String message;

	public IabResult(int response, String message)
	{
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess()
	{
		return response == 0;
	}

	public String getMessage()
	{
		return message;
	}
}
