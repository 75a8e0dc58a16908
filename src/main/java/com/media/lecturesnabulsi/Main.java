/*
 * The app's main screen. startSetting publishes this activity as Global.act, loads the billing key
 * and settings, then applies the language to the layout. showProgram builds one tab per content
 * type that TypeApp enables, fills the text, audio and video lists from raw resources and the
 * favourites list from Global.con, and swaps the splash layout for the main one. countTab records
 * how many tabs were added, so the favourites list can be reloaded whenever the last tab is
 * chosen.
 */
package com.media.lecturesnabulsi;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;

import com.dalvevex.arbmoregames.ArbMoreOnline;
import com.dalvevex.arbstandard.ArbAdapterParts;
import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbInternet;
import com.dalvevex.billing.ArbBillingActivity;

public class Main extends ArbBillingActivity 
                  {
	/**
	 * Created in SetTab and read by UpdateIndex to find the selected tab.
	 */
	private TabHost tabMain;
	/**
	 * Number of tabs actually added; countTab-1 is the index of the last tab.
	 */
	private int countTab;

	@Override 
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main); 		
				
		startTimer();
	}

	@Override public void startSetting() 
	{
		super.startSetting();
		// Set before anything else because other screens read it, such as Media checking
		// Global.act.isBuying and using it for toasts.
		Global.act = this;
		
		// StartTypeApp runs first because the public key copied on the next line comes from
		// TypeApp, and billing starts with that key.
		TypeApp.StartTypeApp(this);
		base64PublicKey = TypeApp.base64PublicKey;
		startBilling();
		
		// Setting.IndexMoreApp is read later in showProgram.
		Setting.Reload();
		Setting.StartApp();
		
		// The language file is loaded before it is applied to the layout.
		Global.LoadFileLang(this);
		Global.setLayoutLang(this, R.id.layoutMain);		
		
		SetAuthor();
	}
	
	@Override public void reloadLanguage() 
	{
		super.reloadLanguage();
	}
	
	//**************************************
	
	@Override public boolean openConnection() 
	{
		super.openConnection();
		
		// SetFav later counts and loads favourites through Global.con.
		Global.OpenConnection();
	    
		return true;
	}
	
	//**************************************
	
	@Override public void showProgram() 
	{
		super.showProgram();
		
		IsDoubleClose = true;
		
    	// Tabs are built first, and disabled sections are hidden. Each list filler also returns
    	// early for a disabled type.
    	SetTab();
    	
    	SetText();    	
    	SetAudios();
    	SetVideos();
		SetFav();	    	
    	
    	//--------------
        findViewById(R.id.include_splash).setVisibility(View.GONE);
        findViewById(R.id.include_main).setVisibility(View.VISIBLE);
        
        LinearLayout linearMenu = findViewById(R.id.linearMenu);
        linearMenu.setOnClickListener(new menu_click());
        
        // Ads and the more-apps view appear only when nothing has been bought.
        if (!isBuying)
    	{
        	startAdmobInterstitial(TypeApp.adsInterstitialID, false);
    		
    		// For example, IndexMoreApp 2, 10 or 15 shows the view, and 3 or 7 does not.
    		if (Setting.IndexMoreApp==2 || (Setting.IndexMoreApp % 5 == 0))
        		new ArbMoreOnline(Global.act, "chm");
    	}
	}
	
	@Override public boolean onCreateOptionsMenu(Menu menu) 
	{
		// The options menu and the menu bar both open the same AppMenu.
		new AppMenu(this);
	    return true;
	  }
	
	@Override public void updateBill() {}
	
	//****************************************
    
	private class menu_click implements View.OnClickListener
	  {
	    @Override public void onClick(View v) 
	    {
	    	new AppMenu(Main.this);
	    }
	  }
	
	//***************************************
	
	private void SetTab()
    {
    	// Reset so that a repeated showProgram counts its tabs from zero.
    	countTab = 0;
    	
    	tabMain = findViewById(R.id.tab_host);
	    // setup() must run on a TabHost found by id before any addTab call.
	    tabMain.setup();
	   
	    // Each enabled flag adds a tab and increments countTab, and a disabled one hides its
	    // include. With Author and Video off and the rest on, countTab is 3 and favourites sit at
	    // index 2.
	    if (TypeApp.IsAuthor)
    	{
		    TabHost.TabSpec tab = tabMain.newTabSpec("tabAuthor");
		    tab.setIndicator(getLang("Introduction"));
		    tab.setContent(R.id.tabAuthor);
		    tabMain.addTab(tab);
		    
		    countTab++;
    	}
	    else	    	
	    	findViewById(R.id.includeAuthor).setVisibility(View.GONE);
	    
	    if (TypeApp.IsText)
    	{
		    TabHost.TabSpec tab = tabMain.newTabSpec("tabTexts");
		    tab.setIndicator(getLang("Text"));
		    tab.setContent(R.id.tabTexts);
		    tabMain.addTab(tab);
		    
		    countTab++;
    	}
	    else	    	
	    	findViewById(R.id.includeTexts).setVisibility(View.GONE);
	    
	    if (TypeApp.IsAudio)
	    {
	    	TabHost.TabSpec tab = tabMain.newTabSpec("tabAudio");
		    tab.setIndicator(getLang("Audio"));
		    tab.setContent(R.id.tabAudio);
		    tabMain.addTab(tab);
		    
		    countTab++;
	    }
	    else	    	
	    	findViewById(R.id.includeAudio).setVisibility(View.GONE);
	    
	    if (TypeApp.IsVideo)
	    {
	    	TabHost.TabSpec tab = tabMain.newTabSpec("tabVideo");
	    	tab.setIndicator(getLang("Video"));
	    	tab.setContent(R.id.tabVideo);
	    	tabMain.addTab(tab);
	    	
	    	countTab++;
	    }
	    else
	    {
	    	findViewById(R.id.includeVideo).setVisibility(View.GONE);
	    }
	    
	    if (TypeApp.IsFav)
	    {
		    TabHost.TabSpec tab = tabMain.newTabSpec("tabFav");
		    tab.setIndicator(getLang("Fav"));
		    tab.setContent(R.id.tabFav);
		    tabMain.addTab(tab);
	    
		    countTab++;
	    }
	    else	    	
	    	findViewById(R.id.includeFav).setVisibility(View.GONE);
	     
	    // Opens the first tab that was added.
	    tabMain.setCurrentTab(0);
	    
	    tabMain.setOnTabChangedListener(new TabHost.OnTabChangeListener() 
	    {
            @Override public void onTabChanged(String tabId) 
            {
            	UpdateIndex();
            }
        });
    }
	
	// The favourites tab is the last one; reload it whenever it is shown
	private void UpdateIndex()
    {
		// When favourites are disabled the last tab is a different one, but SetFav then only empties
		// its hidden list.
		if (tabMain.getCurrentTab() == (countTab-1))
			SetFav();
	}
	
	//-------------------------------------------
	
	private void SetAuthor()
	{
		WebView mWebView = findViewById(R.id.webView);
	    // Loads the bundled author page through the android_res URL scheme.
	    mWebView.loadUrl("file:///android_res/raw/author.html");
	}

	//-------------------------------------------
	
	private void SetText()
	{
		// A raw id of 0 means the resource does not exist, so the list is left empty.
		int partID = ArbFile.getRawID(this, "chapters");
    	if (!TypeApp.IsText || partID==0)
    		return;
    	
    	ListView listParts = findViewById(R.id.listText);
    	final ArbAdapterParts adapter = new ArbAdapterParts(this, partID);
    	// Configures the rows with the book icon, the same two colour values used by every list
    	// here, and the right-to-left flag.
    	adapter.Old(this, partID, R.drawable.book, -16736571, 
        					-15631863, 0, 0, "", TypeApp.IsRight);
    	listParts.setAdapter(adapter);
    	
    	listParts.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            @Override public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
            {
            	// The row position becomes the part index passed to Book, and the row name becomes
            	// its title.
            	Book.ShowBook(Main.this, pos, adapter.Row[pos].Name);
            }
        });
	}
	
	private void SetAudios()
	{
		int partID = ArbFile.getRawID(this, "audios");
		if (!TypeApp.IsAudio || partID==0)
    		return;
    	
		ListView listParts = findViewById(R.id.listAudios);
    	final ArbAdapterParts adapter = new ArbAdapterParts(this, partID);
    	adapter.Old(this, partID, R.drawable.audio, -16736571, 
    					-15631863, 0, 0, "", TypeApp.IsRight);
    	listParts.setAdapter(adapter);
    	
    	listParts.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            @Override public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
            {
            	// The audio and video lists both open Chapters and differ only in the part type
            	// they pass.
            	Chapters.ShowChapters(Main.this, pos, adapter.Row[pos].Name, Global.TTypePart.Audio);
            }
        });
	}
	
	private void SetVideos()
	{
		int videosID = ArbFile.getRawID(this, "videos");
		if (!TypeApp.IsVideo || videosID==0)
    		return;
    	
    	ListView listParts = findViewById(R.id.listVideo);
    	final ArbAdapterParts adapter = new ArbAdapterParts(this, videosID);
    	adapter.Old(this, videosID, R.drawable.video, -16736571, 
    			-15631863, 0, 0, "", TypeApp.IsRight);
    	listParts.setAdapter(adapter);
    	
    	listParts.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            @Override public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
            {
            	Chapters.ShowChapters(Main.this, pos, adapter.Row[pos].Name, Global.TTypePart.Video);
            }
        });
	}

	private void SetFav()
	{
		ListView listFav = findViewById(R.id.listFav);
		// With no saved favourites the list is emptied, so removed ones no longer show.
		if (!TypeApp.IsFav || Global.con.getCount("fav", "")<=0)
		{
			listFav.setAdapter(null);
    		return;
		}
		
    	// Raw id 0 because favourite rows are filled by LoadFav, not read from a raw resource.
    	// Every field below is assigned before LoadFav runs.
    	final ArbAdapterParts adapter = new ArbAdapterParts(this, 0);
    	adapter.IsFav = true;
    	
    	adapter.DefColorText = -16736571;
    	adapter.DefColorPeculiar = -15631863;
    	adapter.Con = Global.con;
    	adapter.IsRight = TypeApp.IsRight;
    	adapter.LoadFav();
    	listFav.setAdapter(adapter);
    	
    	listFav.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            @Override public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
            {
            	// An audio favourite opens Media with its PartID as the chapters index and this
            	// adapter as the playlist, so next and previous step through favourites. A video
            	// favourite opens its Url on YouTube, and any other type does nothing.
            	if (adapter.Row[pos].Type.equals("audio"))
            		Media.ShowMedia(Main.this, adapter.Row[pos].PartID, pos, adapter.Row[pos].Name, adapter);
            	else if (adapter.Row[pos].Type.equals("video"))
        			ArbInternet.openYoutube(Main.this, adapter.Row[pos].Url);
            }
        });
	}
}
