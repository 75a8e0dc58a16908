/*
 * Static state shared across screens. act is the running home screen and serves as
 * OpenConnection's context; lang is the screen whose language table is loaded; con is the single
 * database connection, created on first use. Downloaded audio lives as audio<chapter>_<num>.mp3
 * under /Lectures/ on external storage.
 */
package com.media.lecturesnabulsi;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbstandard.ArbConnection;
import com.dalvevex.arbstandard.ArbFile;

import java.io.File;

/**
 * State shared by the screens: the running home screen, the language table, the database and the
 * place where downloaded parts are kept.
 */
public class Global
{
	public enum TTypePart { Text, Audio, Video }

	public static Main act;
	public static ArbLangActivity lang;
	public static ArbConnection con;

	public static void setLayoutLang(Activity activity, int id)
	{
		// Before StartTypeApp runs, IsRight is false and layouts go left to right.
		activity.findViewById(id).setLayoutDirection(TypeApp.IsRight ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
	}

	// The raw file "lang" holds one "English key=Arabic text" pair a line.
	public static void LoadFileLang(ArbLangActivity activity)
	{
		ArbLangActivity.langID = ArbFile.getRawID(activity, "lang");
		lang = activity;
		activity.reloadLanguage();
	}

	public static void OpenConnection()
	{
		// Only the first call creates the connection, and act must be set by then.
		if (con == null)
			con = new ArbConnection(act);
	}

	// Relative to external storage, as ArbDirctory and Media's download receiver take it.
	public static String GetPathAudio()
	{
		return "/Lectures/";
	}

	public static String GetPathAudioSD()
	{
		return Environment.getExternalStorageDirectory().getPath() + GetPathAudio();
	}

	public static String GetFileName(int chapter, int num)
	{
		// Example: chapter 2, part 5 gives audio2_5.mp3.
		return "audio" + chapter + "_" + num + ".mp3";
	}

	public static boolean IsFile(int chapter, int num)
	{
		return new File(GetPathAudioSD() + GetFileName(chapter, num)).exists();
	}
}
