/*
 * A player screen for one entry of a list adapter, which ShowMedia hands over through static
 * fields before starting the activity. StartPlay plays a saved file after a synchronous prepare,
 * or streams the entry's Url with prepareAsync when Setting allows the current connection type.
 * onPrepared then calls StartPlay again to begin playback. isDownload marks that the player holds
 * a prepared source, and Stop clears it with reset so the next play loads the current mediaPos.
 * While playing, RefreshProgress reposts itself every second. The download button queues a
 * DownloadManager request; a receiver registered between onResume and onPause copies the finished
 * file to external storage and plays it.
 */
package com.media.lecturesnabulsi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbactivity.ArbBaseActivity;
import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbstandard.ArbAdapterParts;
import com.dalvevex.arbstandard.ArbDateTime;
import com.dalvevex.arbstandard.ArbDirctory;
import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbInternet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Media extends ArbLangActivity 
				   implements DialogInterface.OnClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
				   			  MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener
{
	/**
	 * These are static so ShowMedia can set them before the activity exists. onCreate reads them,
	 * and they keep their last values across instances.
	 */
	private static int chaptersPos = -1;
	private static String title;
	private static ArbAdapterParts adapterChapters;		
	private static int mediaPos = -1;
	
	/**
	 * None means nothing is playing and stops the refresh loop. Play and Pause choose the play
	 * button icon.
	 */
	private enum StatePlayer { None, Play, Pause };

	//--------------------
	
	private MediaPlayer mediaPlayer;
	/**
	 * Both stay null until ExecuteDownload runs, which the receiver checks before querying.
	 */
	private DownloadManager downloadManager;	
	private SharedPreferences preferenceManager;
	private TextView textPosTime;
	private TextView textLenghtTime;
	private TextView textMedia;
	private SeekBar seekBar;
	private ImageView imagePlay;
	private ImageView imageLast;
	private StatePlayer statePlayer = StatePlayer.None;
	/**
	 * True once the player holds a prepared source. Stop and failures clear it.
	 */
	private boolean isDownload = false;
	
	private ImageView imageNext;
	private ImageView imageStop;
	private ImageView imageDownload;
	
	/**
	 * Tags that tell the buttons apart inside the shared play_clicker.
	 */
	private final int playID = 0;
	private final int lastID = 1;
	private final int stopID = 2;
	private final int downID = 3;
	private final int nextID = 4;	
	/**
	 * Duration in milliseconds from the player, or 0 when unknown.
	 */
	private int lengthMedia = 0;

	/**
	 * Posts progress refreshes on the main thread. onDestroy clears them.
	 */
	private final Handler handler = new Handler();
	private final String downloadID = "PREF_DOWNLOAD_ID";
	/**
	 * Path relative to the external storage directory, where the receiver writes the finished
	 * download.
	 */
	private String fileSave = "";

	//-----------------------------------
	
	public static void ShowMedia(Activity act, int chaptersPos, int pos, String title, ArbAdapterParts adapter)
	{
		Media.chaptersPos = chaptersPos;
		Media.title = title;
		Media.adapterChapters = adapter;
		Media.mediaPos = pos;
		
		// The static fields must be set before the activity starts, because onCreate reads them
		// immediately.
		act.startActivity(new Intent(act, Media.class));
	}

	//---------------------------------

	class play_clicker implements View.OnClickListener
	{
		@Override public void onClick(View v) 
		{
			// The tag is the Integer boxed by setTag in StartSetting.
			int tag = (Integer)v.getTag();
		    
			if (tag==playID) 
		    	StartPlay();
		    else if (tag==stopID) 
		    	Stop();
		    else if (tag==lastID) 
		    {
		    	// Stop runs after the index changes, so the next StartPlay loads the new entry.
		    	// StateButton then re-checks whether that entry is saved.
		    	if (mediaPos>0)
		    	{
		    		mediaPos--;
		    		Stop();
		    		StateButton();
		    		textMedia.setText(adapterChapters.Row[mediaPos].Name);
		    	}
		    }
		    else if (tag==nextID) 
		    {
		    	// With RowCount 5, next moves only as far as index 4.
		    	if (mediaPos<(adapterChapters.RowCount-1))
		    	{
		    		mediaPos++;
		    		Stop();
		    		StateButton();
		    		textMedia.setText(adapterChapters.Row[mediaPos].Name);
		    	}
		    }
		    else if (tag==downID) 
		    {
		    	String url = adapterChapters.Row[mediaPos].Url;
		    	
				String dir = Global.GetPathAudio();      
		    	// The file is written under GetPathAudio, while StartPlay looks for saved files
		    	// under GetPathAudioSD.
		    	ExecuteDownload(url, dir, getFileName());
		    }
		}
	}

	@Override 
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media);		
		
		Global.setLayoutLang(this, R.id.layoutMain);
		
		// Relies on Global.act, which Main sets in startSetting.
		if (!Global.act.isBuying)
    		startAdmob(TypeApp.adsID, R.id.layoutADS, true);
		
		TextView textTitle = findViewById(R.id.textTitle);
        textTitle.setText(title);
        
        textMedia = findViewById(R.id.textMedia);
        // mediaPos must be a valid row index of adapterChapters.
        textMedia.setText(adapterChapters.Row[mediaPos].Name);
        
        LinearLayout linearMenu = findViewById(R.id.linearMenu);
        linearMenu.setOnClickListener(new ArbBaseActivity.close_click());

        StartSetting();
	}
	
	public void StartSetting()
	{
	    // One player per activity, released in onDestroy. Listeners are attached before any source
	    // is set.
	    mediaPlayer = new MediaPlayer();
	    mediaPlayer.setOnBufferingUpdateListener(this);
	    mediaPlayer.setOnCompletionListener(this);
	    mediaPlayer.setOnPreparedListener(this);
	    mediaPlayer.setOnErrorListener(this);
	    
	    textPosTime = findViewById(R.id.textPosTime);
	    textLenghtTime = findViewById(R.id.textLenghtTime);
	       
	    seekBar = findViewById(R.id.seekBar);
	    // Progress is a percentage, set by RefreshProgress and read back by onTouch.
	    seekBar.setMax(99);
	    seekBar.setOnTouchListener(this);

	    imagePlay = findViewById(R.id.imagePlay);
	    imagePlay.setTag(playID);
	    imagePlay.setOnClickListener(new play_clicker());
	    
	    imageLast = findViewById(R.id.imageLast);
	    imageLast.setTag(lastID);
	    imageLast.setOnClickListener(new play_clicker());
	    
	    imageStop = findViewById(R.id.imageStop);
	    imageStop.setTag(stopID);
	    imageStop.setOnClickListener(new play_clicker());
	    
	    imageDownload = findViewById(R.id.imageDownload);
	    imageDownload.setTag(downID);
	    imageDownload.setOnClickListener(new play_clicker());
	    
	    imageNext = findViewById(R.id.imageNext);
	    imageNext.setTag(nextID);
	    imageNext.setOnClickListener(new play_clicker());
	    
	    //------
	    
	    StateButton();
	}
	
	private void StateButton()
	{
		// A saved entry shows the saved icon in place of the download button.
		if (isFile())
		{
	    	findViewById(R.id.imageDownload).setVisibility(View.GONE);
	    	findViewById(R.id.imageFull).setVisibility(View.VISIBLE);
		}
	    else
	    {
	    	findViewById(R.id.imageDownload).setVisibility(View.VISIBLE);
	    	findViewById(R.id.imageFull).setVisibility(View.GONE);
	    }
	}
	
	//---------------------------------
	
	private void StateMedia()
	{		 
		if (mediaPlayer!=null)
			lengthMedia = mediaPlayer.getDuration();
		
		//-----
		
		if (statePlayer == StatePlayer.Play)
			imagePlay.setImageResource(R.drawable.button_pause);
		else
			imagePlay.setImageResource(R.drawable.button_play);
		
	    //------
		if (lengthMedia>0)
		{
			// intToTime takes seconds. For example, 125000 ms becomes 125.
			String Time = ArbDateTime.intToTime(lengthMedia / 1000);
			if (Time.indexOf("443:")>=0)
				textLenghtTime.setText("00:00");
			else
				textLenghtTime.setText(Time);
		}
		else
			textLenghtTime.setText("00:00");

	    //------
	    RefreshProgress();
	}
	
	//--------------------------------
	
	private boolean StartPlay()
	{
		// A saved file is played from the SD path; otherwise the entry is streamed from its Url,
		// and false is returned when streaming is refused or the stream is still preparing.
		if (!isDownload)
		{
			if (isFile())
			{
				// The saved path is the SD audio directory plus the same file name that download
				// uses.
				String savePath = Global.GetPathAudioSD() + getFileName();						
				try 
				{
					mediaPlayer.setDataSource(savePath);								 
					mediaPlayer.prepare();
					
					isDownload = true;
				} 
				catch (Exception e) 
				{
					Toast.makeText(Global.act, "Error05: " + e.getMessage(),Toast.LENGTH_SHORT).show();
					isDownload = false;
					return false;
				}  
			}
			else
			{
				// Download returns false on every path, so a stream never starts here. onPrepared
				// calls StartPlay again once isDownload is set.
				if (!Download())
					return false;
			}
		}	        
	    
    //------------
		
		if (!mediaPlayer.isPlaying()) 			
			
		{
			// A click toggles the state: it starts when the player is idle and pauses when it is
			// playing.
			mediaPlayer.start();				 			
			statePlayer = StatePlayer.Play;
		}
		else 
		{
			mediaPlayer.pause();        		
			statePlayer = StatePlayer.Pause;
		}
		
	    StateMedia();
	    
	    return true;
	}
	
	private boolean Download()
	{
		// The state stays None until the prepared stream is started.
		statePlayer = StatePlayer.None;
		 
		// Without a connection a localized message is shown and nothing is prepared.
		if (!ArbInternet.isInternet(this))
		 { 
			 Toast.makeText(Global.act, getLang("الرجاء التأكد من أتصال الانترنت"),Toast.LENGTH_SHORT).show();
			 return false;
		 }
		 
		 ArbInternet.StateInternet stInternet = ArbInternet.getStateInternet(this); 
			 
		 // Streaming happens only on Wi-Fi when IsWifi is set, or on mobile data when Is3G is set.
		 // On mobile data with Is3G off, nothing happens and no message appears.
		 if ((Setting.IsWifi && stInternet.IsWifi) || (Setting.Is3G && stInternet.IsMobile))
		 {
			 try 
			 {
				 String audioPath = adapterChapters.Row[mediaPos].Url;
				 mediaPlayer.setDataSource(audioPath);								 
				 // prepareAsync() returns at once, so the screen never waits on the network;
				 // onPrepared starts playback, and onError reports a stream that fails.
				 mediaPlayer.prepareAsync();
				 
				 return false;
			 } 
			 catch (Exception e) 
			 {
				 isDownload = false;
				 Toast.makeText(Global.act, getLang("يوجد خطأ في الأتصال بالانترنت"),Toast.LENGTH_SHORT).show();
			 }    
		 }	
		 return false;
	}

	private void Stop()
	{
		try 
		{
			// reset() returns the player to idle, which setDataSource needs before the next
			// StartPlay; clearing isDownload forces that reload. stop() is refused before a
			// source is prepared, and reset() must run all the same.
			try { mediaPlayer.stop(); } catch (IllegalStateException e) {}
			mediaPlayer.reset();
		 
			statePlayer = StatePlayer.None;
			
			isDownload = false;
			
			// Labels and bars return to zero so checkStop does not see a stale end position.
			textPosTime.setText("00:00");
			textLenghtTime.setText("00:00");
			
			seekBar.setProgress(0);
			seekBar.setSecondaryProgress(0);
			StateMedia();
		} 
		catch (Exception e) {}
	}
	
	private void checkStop()
	{
		// The check compares the displayed labels. When both read "03:25", for example, playback
		// is treated as finished and stopped.
		String posTime = textPosTime.getText().toString();
		String lengthTime = textLenghtTime.getText().toString();

		if (!posTime.equals("00:00") && posTime.equals(lengthTime))
		{
			Stop();
		}
	}
	
	//--------------------------------
	 
	private void RefreshProgress()
	{
		checkStop();
		
		//-----
		
		if (mediaPlayer.isPlaying()) 
	    {	      
	       // A float position keeps the division fractional. For example, 30000 of 120000 ms gives
	       // 0.25, so the bar shows 25.
	       float pos = mediaPlayer.getCurrentPosition();
	       if (lengthMedia>0)
	    	   textPosTime.setText(ArbDateTime.intToTime((int)(pos / 1000)));
	       else
	    	   textPosTime.setText("00:00");
	       
	       //---
	       
	       float currentProgress = pos / lengthMedia;
	       int progress = (int)(currentProgress * 100);
	       seekBar.setProgress(progress);

	       //------
	      
	       // Running this thread after 1000 milliseconds
	       if (mediaPlayer.isPlaying()) 
	       {
	    	   Runnable notification = new Runnable() 
	    	   {
	    		   @Override public void run() {RefreshProgress();}
	    	   };
	    	   
	    	   // The loop reposts only while the state is not None, so Stop and completion end it.
	    	   if (statePlayer!=StatePlayer.None)
	    		   handler.postDelayed(notification, 1000);
	       }         
		}
	}	
	
	//--------------------
	
	//============================
	
	private boolean isFile()
	{
		// Saved files are keyed by the chapters index and the row's Num.
		return Global.IsFile(chaptersPos, adapterChapters.Row[mediaPos].Num);
	}
				
	private String getFileName()
	{
		return Global.GetFileName(chaptersPos, adapterChapters.Row[mediaPos].Num);
	}
	
	//--------------------------------
	
	@Override 
	public void onClick(DialogInterface dialog, int which)
	{		
	}
	
	//--------------------------------
	
	@Override 
	public void onBufferingUpdate(MediaPlayer mp, int percent) 
	{
		 // Buffering percent is shown as the bar's secondary progress.
		 seekBar.setSecondaryProgress(percent);
	}

	 //-----------------------------------

	@Override
	public void onCompletion(MediaPlayer mp) 
	{
		// Completion resets the state, then updates the icon and labels.
		statePlayer = StatePlayer.None;
		StateMedia();
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) 
	{
		// Also called after the synchronous prepare() of a saved file, which has set isDownload.
		if (!isDownload)
		{
			isDownload = true;
			StartPlay();
		}
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) 
	{
		// A stream that fails while preparing; returning false still calls onCompletion.
		if (!isDownload)
			Toast.makeText(Global.act, getLang("يوجد خطأ في الأتصال بالانترنت"),Toast.LENGTH_SHORT).show();
		return false;
	}
	
	//-----------------------------------

	// Seek when the user slides the bar
	@Override public boolean onTouch(View v, MotionEvent event)
	{
		if (statePlayer == StatePlayer.Play && mediaPlayer.isPlaying()) 
	    {
	        SeekBar sb = (SeekBar)v;
	        // The division happens first in integers. A length of 120000 at progress 25 gives 1200
	        // * 25 = 30000 ms.
	        int playPositionInMilliseconds = (lengthMedia / 100) * sb.getProgress();
	        mediaPlayer.seekTo(playPositionInMilliseconds);       
	   }
		
		// Returning false lets the SeekBar still move its own thumb.
		return false;
	}
	//----------------------------------
	
	@Override public void finish()
	{
		// The player is stopped before the activity finishes through quit.
		Stop();
		StopDownload();
		quit();
	}

	public void StopDownload()
	{		
	}

	public void quit()
	{
		super.finish();
	}
	//------------------------------
	   
	public boolean ExecuteDownload(String audioPath, String dir, String fileName)
	{  
		// The directory must exist before the file can be copied into it.
		ArbDirctory.CreateDir(dir);
	   
		this.fileSave = dir + fileName;
	   
		// The progress bar replaces the download button until the receiver finishes.
		findViewById(R.id.imageDownload).setVisibility(View.GONE);
      	findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
		    
	    preferenceManager = PreferenceManager.getDefaultSharedPreferences(this);
	    downloadManager = (DownloadManager) getSystemService(Activity.DOWNLOAD_SERVICE);
	    Uri downloadUri = Uri.parse(audioPath);
	    		    
	    DownloadManager.Request request = new DownloadManager.Request(downloadUri);
	    // The request sets no destination. The receiver later opens the file through its id and
	    // copies it.
	    long id = downloadManager.enqueue(request);
	    
	    SharedPreferences.Editor PrefEdit = preferenceManager.edit();
        // The id is kept in preferences so the receiver can query this download.
        PrefEdit.putLong(downloadID, id);
        PrefEdit.commit();
		
	    return true;
	}
	    
	private BroadcastReceiver downloadReceiver = new BroadcastReceiver() 
	{
		@SuppressLint("InlinedApi")
		@Override public void onReceive(Context context, Intent intent) 
		{
			// No download was started from this screen
			if (preferenceManager == null || downloadManager == null)
				return;
		
	        DownloadManager.Query query = new DownloadManager.Query();
	        // If no id is stored, 0 is used.
	        query.setFilterById(preferenceManager.getLong(downloadID, 0));
	        
	        Cursor cursor = downloadManager.query(query);
	         
	        // With no matching row nothing is done, and the cursor is still closed.
	        if(cursor.moveToFirst())
	        {
	            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
	            int status = cursor.getInt(columnIndex);
	            
	            if(status == DownloadManager.STATUS_SUCCESSFUL) 
	            {
	            	long fileId = preferenceManager.getLong(downloadID, 0);
	                ParcelFileDescriptor file;
					try 
					{
						file = downloadManager.openDownloadedFile(fileId);
		                
						FileInputStream fileIS = new ParcelFileDescriptor.AutoCloseInputStream(file);
						//------
						
						File sd = Environment.getExternalStorageDirectory();
						// The copy is skipped when external storage cannot be written to.
						if (sd.canWrite()) 
						{	 
						    File audioFile = new File(sd, fileSave);
							ArbFile.copyToFile(fileIS, audioFile);
					
							findViewById(R.id.imageFull).setVisibility(View.VISIBLE);
							findViewById(R.id.progressBar).setVisibility(View.GONE);
						
							// Stop clears isDownload, so StartPlay reloads from a source instead
							// of continuing the stream.
							Media.this.Stop();
							StartPlay();
						}
						// Reached only when opening and copying succeed.
						fileIS.close();
					} 
					catch (IOException e) 
					{
						// On failure the download button comes back so the user can retry.
						e.printStackTrace();
						findViewById(R.id.progressBar).setVisibility(View.GONE);
						findViewById(R.id.imageDownload).setVisibility(View.VISIBLE);
					}  
	            }
	        }
	        cursor.close();
		}
	}; 
	    
	    @SuppressLint("InlinedApi")
		@Override public void onResume() 
	    {
	    	super.onResume();
	    	
	        // The receiver is registered on every resume and unregistered on pause, so completion
	        // is only picked up while this screen is active.
	        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);	
	        registerReceiver(downloadReceiver, filter);
	    }
	    
		@Override public void onPause() 
	    {
	    	// Pairs with the registration in onResume.
	    	unregisterReceiver(downloadReceiver);
	    	super.onPause();
	    }
	    
		@Override protected void onDestroy() 
	    {
	    	// Pending refreshes are removed before release, so none runs against a released
	    	// player.
	    	handler.removeCallbacksAndMessages(null);
	    	mediaPlayer.release();
	    	super.onDestroy();
	    }
	}
