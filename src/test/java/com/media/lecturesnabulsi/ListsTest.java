/*
 * Checks the home lists. A text chapter opens its page in a WebView, and an audio chapter lists
 * its parts with links, where a part opens the player. A video part opens its link. The chapter
 * search colours matching parts and closes itself when cleared.
 */
package com.media.lecturesnabulsi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arbstandard.ArbAdapterParts;

import org.junit.Test;

public class ListsTest extends AppTest
{
	/**
	 * Taps a home list row and returns the Chapters screen it started.
	 */
	static Chapters openChapter(Main main, int listId, int position)
	{
		tap((ListView)main.findViewById(listId), position);
		return next(main, Chapters.class);
	}

	static int colourOf(ListView list, int position)
	{
		// Inflates a fresh row view, so the colour reflects the adapter's current search word.
		return ((TextView)list.getAdapter().getView(position, null, list).findViewById(R.id.textName)).getCurrentTextColor();
	}

	@Test public void textChapterOpensItsPage()
	{
		Main main = startMain();
		tap((ListView)main.findViewById(R.id.listText), 1);
		Book book = next(main, Book.class);
		assertEquals("الأخلاق في الإسلام", ((TextView)book.findViewById(R.id.textTitle)).getText());
		// The page loads straight from the raw resources as a file URL.
		assertEquals("file:///android_res/raw/page01.html", shadowOf((WebView)book.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test public void audioChapterListsItsPartsAndAPartOpensThePlayer()
	{
		Main main = startMain();
		Chapters chapters = openChapter(main, R.id.listAudios, 0);
		assertEquals("دروس التفسير", ((TextView)chapters.findViewById(R.id.textTitle)).getText());
		ListView list = chapters.findViewById(R.id.listChapters);
		ArbAdapterParts parts = (ArbAdapterParts)list.getAdapter();
		assertEquals(3, parts.RowCount);
		assertEquals("الصبر عند البلاء", parts.Row[1].Name);
		// Row 1 is the second part, so its link ends in 00-2.
		assertEquals("https://example.com/audio/00-2.mp3", parts.Row[1].Url);
		tap(list, 1);
		Media media = next(chapters, Media.class);
		assertEquals("الصبر عند البلاء", ((TextView)media.findViewById(R.id.textMedia)).getText());
	}

	@Test public void videoPartOpensItsLink()
	{
		Chapters chapters = openChapter(startMain(), R.id.listVideo, 1);
		tap((ListView)chapters.findViewById(R.id.listChapters), 1);
		Intent link = nextIntent(chapters);
		// The link is a plain view intent, left to whatever app handles it.
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://example.com/video/01-2", link.getDataString());
	}

	@Test public void searchMarksThePartsThatHoldTheWord()
	{
		Chapters chapters = openChapter(startMain(), R.id.listAudios, 0);
		ListView list = chapters.findViewById(R.id.listChapters);
		chapters.findViewById(R.id.imageSearch).performClick();
		// The search icon swaps the title row for the search row.
		assertEquals(View.VISIBLE, chapters.findViewById(R.id.linearSearch).getVisibility());
		assertEquals(View.GONE, chapters.findViewById(R.id.linearTitle).getVisibility());

		TextView edit = chapters.findViewById(R.id.editSearch);
		edit.setText("الإيمان");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Rows 0 and 2 hold the word and take the highlight colour, while row 1 keeps the plain
		// one.
		assertEquals(0xFF117a09, colourOf(list, 0));
		assertEquals(0xFF009ec5, colourOf(list, 1));
		assertEquals(0xFF117a09, colourOf(list, 2));

		// Searching with empty text clears the highlight and brings the title row back.
		edit.setText("");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(View.GONE, chapters.findViewById(R.id.linearSearch).getVisibility());
		assertEquals(View.VISIBLE, chapters.findViewById(R.id.linearTitle).getVisibility());
		assertEquals(0xFF009ec5, colourOf(list, 0));

		Main main = startMain();
		// Opens Chapters directly with chapter 7 and title ?, where an empty search must still
		// bring the title back.
		Chapters.ShowChapters(main, 7, "?", Global.TTypePart.Audio);
		Chapters missing = next(main, Chapters.class);
		missing.findViewById(R.id.imageSearch).performClick();
		((TextView)missing.findViewById(R.id.editSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(View.VISIBLE, missing.findViewById(R.id.linearTitle).getVisibility());
	}
}
