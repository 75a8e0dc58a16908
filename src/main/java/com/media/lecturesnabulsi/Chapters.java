/*
 * Lists the parts of one chapter as audio, video or text, chosen by the type that ShowChapters
 * stores in static fields before starting the activity. Two raw resources are paired by name: a
 * part list fed to ArbAdapterParts and a URL list whose non-blank lines are copied, in order, onto
 * the adapter's rows. A tap opens the media player for audio or the row's link for video. The
 * search icon first reveals a search bar and, on a second tap, passes the query to the adapter.
 * Back and the menu strip both finish the screen and ask the main activity to show an ad.
 */
package com.media.lecturesnabulsi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbstandard.ArbAdapterParts;
import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbInternet;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Chapters extends ArbLangActivity {
    
	/**
	 * ShowChapters sets these fields; onCreate and the click handlers read them, so ShowChapters
	 * must be called first.
	 */
	private static Global.TTypePart typePart;
	private static int posChapters;
	private static String title;
	private ArbAdapterParts adapter;
	private AutoCompleteTextView  editSearch;  
	private boolean isViewSearch = false;
	private String searchWord = "";
	
	public static void ShowChapters(Activity a,int pos,String t,Global.TTypePart type)
	{
		posChapters = pos;
		typePart = type;
		title = t;			
		a.startActivity(new Intent(a, Chapters.class));
		
	}
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapters);
		LinearLayout linearMenu = findViewById(R.id.linearMenu);
		linearMenu.setOnClickListener(new menu_click());
        TextView textTitle = findViewById(R.id.textTitle);
        textTitle.setText(title);
        findViewById(R.id.linearImageSearch).setVisibility(View.VISIBLE);
        
    	ImageView imageSearch = findViewById(R.id.imageSearch);
    	imageSearch.setOnClickListener(new search_click());
    	

		editSearch = findViewById(R.id.editSearch);
		editSearch.setOnEditorActionListener(new Edit_Search());
		SetChapters();
	}
    public void SetChapters()
    {
		try 
		{
			String file;
			int ico;
			// The part type picks both the resource prefix and the row icon; any type other than
			// Audio or Video is treated as text.
			if (typePart == Global.TTypePart.Audio)
			{
				file = "audio";
				ico = R.drawable.audio;
			}
			else if (typePart == Global.TTypePart.Video)
			{
				file = "video";
				ico = R.drawable.video;
			}
			else
			{
				file = "text";
				ico = R.drawable.book;				
			}
			
			// Builds the resource names from the padded position. For example, Audio with position
			// 4 looks up "audio_part04" and "audio_url04".
			String s = Integer.toString(posChapters);
			if (posChapters <= 9)
			{
				s = "0"+s;
			}
			int idPart = ArbFile.getRawID(this,file+"_part"+s);
			int idUrl = ArbFile.getRawID(this,file+"_url"+s);
			
			// Both resources must resolve to a non-zero ID. Otherwise no adapter is created and
			// the list stays empty.
			if ((idPart !=0)&&(idUrl != 0))
			{
				ListView listChapters = findViewById(R.id.listChapters);
				adapter = new ArbAdapterParts(this,idPart);
				adapter.IsFav = true;
				adapter.DefImageID = ico;
				adapter.DefColorText =  0xFF009ec5;
				adapter.DefColorPeculiar =  0xFF117a09;
				adapter.TypeFav = file;
				adapter.Con = Global.con;
				adapter.PartID = posChapters;
				adapter.PartFav = title;
				adapter.list = listChapters;
				adapter.IsRight =TypeApp.IsRight;
				// Execute must run before the URL loop below, because that loop writes into
				// adapter.Row and needs the rows to already exist.
				adapter.Execute();
				listChapters.setAdapter(adapter);				
				listChapters.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
				    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
				    {
				    	
						// Taps on text parts fall through both branches and do nothing.
						if (typePart == Global.TTypePart.Audio)
						{
					    	Media.ShowMedia(Chapters.this,posChapters,pos,title,adapter);							
						}
						else if (typePart == Global.TTypePart.Video)
						{
							ArbInternet.openYoutube(Chapters.this,adapter.Row[pos].Url);
						}
				    }
	            });				
				
				InputStream inputStream = getResources().openRawResource(idUrl);
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				String line;
				// The counter starts at -1, so the first non-blank line goes to Row[0]. Blank
				// lines are skipped without using up a row.
				int i = -1;
				while ((line = reader.readLine()) != null) 
				{
					line = line.trim();
					if (!line.equals(""))
					{
						i++;
						adapter.Row[i].Url = line;
					}
				}
				reader.close();
			}
		} 
		catch (Exception e) 
		{
			// Any failure while loading is printed and then ignored, so the screen keeps whatever
			// was set up before the error.
			e.printStackTrace();
		}
    }
    
    
 
	private class  search_click implements View.OnClickListener
	{
		public void onClick(View v)
		{
			// With the bar hidden, a tap swaps the title for an empty search field and raises the
			// keyboard; with the bar shown, a tap runs the search.
			if (isViewSearch)
				SearchWord();
			else
			{
				findViewById(R.id.linearTitle).setVisibility(View.GONE);
				findViewById(R.id.linearSearch).setVisibility(View.VISIBLE);
				editSearch.setText("");
				editSearch.requestFocus();
				
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					// The keyboard is toggled and then explicitly forced up for the search field.
					imm.toggleSoftInput(0,0);
					imm.showSoftInput(editSearch, InputMethodManager.SHOW_FORCED);			


				}

				// The flag is set only after the bar is shown, so the next tap on the icon
				// searches instead of reopening the bar.
				isViewSearch = true;
			}
		}
	}	    
    private class Edit_Search implements TextView.OnEditorActionListener
    {
		public boolean onEditorAction(TextView textView, int actionId,KeyEvent keyEvent) {
            // Only the keyboard's search action is handled here; returning false for any other
            // action leaves its default handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
            {
            	 SearchWord();
            	 return true;
            }
        	return false;
		}
    }
    
    private void SearchWord()
    {
    	searchWord = editSearch.getText().toString();
    	// An empty query closes the search bar, and the adapter is still given the empty word;
    	// a chapter whose files are missing has no adapter and so no list to mark.
    	if (searchWord.equals(""))
    	{
    		isViewSearch = false;
    		findViewById(R.id.linearTitle).setVisibility(View.VISIBLE);
    		findViewById(R.id.linearSearch).setVisibility(View.GONE);
    	}
    	if (adapter != null)
    		adapter.setPosition(searchWord);
    }
    
	private class menu_click implements View.OnClickListener
	{
		public void onClick(View v)
		{
			finish();
			// The main activity is asked to show an ad after this screen finishes.
			Global.act.showAdmobThread();
		
		}
	} 
	
	/**
	 * Back behaves exactly like tapping the menu strip.
	 */
	@Override
	public void onBackPressed()
	{
		finish();
		Global.act.showAdmobThread();
	}
    
    
}
