/*
 * Shows a single HTML page stored as a raw resource, chosen by the position that ShowBook records.
 * ShowBook writes the title and position into static fields and then starts the activity; onCreate
 * reads them back, so ShowBook must run first. An ad banner is started only when nothing has been
 * bought.
 */
package com.media.lecturesnabulsi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbBaseActivity;
import com.dalvevex.arblanguage.ArbLangActivity;

public class Book  extends ArbLangActivity implements DialogInterface.OnClickListener,View.OnTouchListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener
{
	/**
	 * These are static, so ShowBook can hand them to the new activity instance without intent
	 * extras.
	 */
	private static String title;
	private static int bookPos = -1;

	public static void ShowBook(Activity a,int pos,String t)
	{
		title = t;
		bookPos = pos;
		a.startActivity(new Intent(a, Book.class));
		
	}

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book);
        Global.setLayoutLang(this,R.id.layoutMain);      
            	
		if (!Global.act.isBuying)
			startAdmob(TypeApp.adsID,R.id.layoutADS,true);

        TextView textTitle = findViewById(R.id.textTitle);                            
        textTitle.setText(title);

		LinearLayout linearMenu = findViewById(R.id.linearMenu);
		// Tapping the menu strip closes this screen through the shared close handler.
		linearMenu.setOnClickListener(new ArbBaseActivity.close_click());
		
		StartSetting();
	}
    
    public void StartSetting()
    {
     	
    	String s = Integer.toString(bookPos);
    	// Pads the number to two digits to form the page name. For example, position 3 gives "03"
    	// and loads page03.html, while 12 loads page12.html.
    	if (bookPos <= 9)
    	{
    		s = "0"+s;
    	}
		WebView webview = findViewById(R.id.webView);  		
		// The android_res URL loads the raw resource directly by its file name, with no resource
		// ID lookup.
		webview.loadUrl("file:///android_res/raw/page"+s+".html");
    }


	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {

	// Returning false leaves the touch unconsumed, so the view's normal handling still runs.
	return false;
}
	@Override
	public void onCompletion(MediaPlayer mp) {

	}	
	
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {


}
}
