/*
 * Ensures a folder exists under external storage.
 */
package com.dalvevex.arbstandard;

import android.os.Environment;

import java.io.File;

public class ArbDirctory
{
	// Makes the folder dir under external storage.
	public static boolean CreateDir(String dir)
	{
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		// True when the folder already exists or mkdirs made it, otherwise false.
		return folder.isDirectory() || folder.mkdirs();
	}
}
