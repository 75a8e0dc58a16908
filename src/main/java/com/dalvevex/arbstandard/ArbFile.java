/*
 * Reads raw resources and copies streams: it looks up a resource by name, reads UTF-8 lines while
 * dropping blank ones, and copies a stream to a file through a buffer.
 */
package com.dalvevex.arbstandard;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

public class ArbFile
{
	// The id of the raw resource with that name, 0 when there is none.
	public static int getRawID(Context context, String name)
	{
		// getIdentifier gives 0 for a missing name, which ArbLangActivity treats as no file.
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}

	// The raw file's lines, trimmed, blank ones skipped.
	public static ArrayList<String> readLines(Context context, int rawID)
	{
		ArrayList<String> lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(rawID), "UTF-8")))
		{
			String line;
			while ((line = reader.readLine()) != null)
				if (!line.trim().equals(""))
					lines.add(line.trim());
		}
		catch (IOException e)
		{
			// A read error returns whatever lines were read before it, possibly none, rather than
			// throwing.
			e.printStackTrace();
		}
		return lines;
	}

	public static boolean copyToFile(InputStream in, File file)
	{
		// Both streams close on exit, including the caller's in; the loop stops at the end of the
		// stream.
		try (InputStream input = in; OutputStream out = new FileOutputStream(file))
		{
			byte[] buffer = new byte[8192];
			int n;
			while ((n = input.read(buffer)) > 0)
				out.write(buffer, 0, n);
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
