/*
 * Builds the list of menu entries once in the constructor and shows it straight away in a dialog.
 * Each entry pairs an action ID with a localized label. Row and RowCount are shared with
 * AdapterMenu, which draws one line per filled entry. A tap looks up the entry's ID, runs the
 * matching action on Global.act, and then closes the dialog.
 */
package com.media.lecturesnabulsi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cymerex.aristandard.AriAbout;
import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbInternet;
import com.dalvevex.arbstandard.ArbReference;

public class AppMenu 
{
	private Activity activity;
	/**
	 * These IDs are matched in onItemClick rather than list positions. Positions shift by one
	 * depending on whether the Remove Ads row was added.
	 */
	private final int RemoveAdsID = 0;
	private final int MoreAppID = 1;	
	private final int AboutID = 3;
	private final int ExitID = 4;
	private final int SettingID = 5;
	private final int RatingAppID = 6;
	private final int ReferenceID = 7;
	private final int ShareAppID = 8;
		
    public TRow[] Row;
    /**
     * Starts as the array capacity, 25 slots. The constructor then overwrites it with the number
     * of rows actually filled, so the adapter never reaches the empty slots.
     */
    private int RowCount = 25;

	public AppMenu(Activity act) 
	{
		Row = new TRow[RowCount];
		activity = act;
		
		int i = 0;
		// Remove Ads is added only when nothing has been bought, and it then takes slot 0. For
		// example, when not bought there are 8 rows and Setting sits at position 1; when bought
		// there are 7 rows and Setting sits at position 0.
		if (!Global.act.isBuying)
		{
			Row[i] = new TRow(RemoveAdsID,Global.lang.getLang("Remove Ads"));
			i++;
		}
		Row[i] = new TRow(SettingID, Global.lang.getLang("Setting"));
		i++;
		Row[i] = new TRow(MoreAppID, Global.lang.getLang("More App"));
		i++;
		Row[i] = new TRow(RatingAppID, Global.lang.getLang("Rating App"));
		i++;
		Row[i] = new TRow(ShareAppID, Global.lang.getLang("Share App"));
		i++;
		Row[i] = new TRow(ReferenceID, Global.lang.getLang("Reference"));
		i++;		
		Row[i] = new TRow(AboutID, Global.lang.getLang("About"));
		i++;		
		Row[i] = new TRow(ExitID, Global.lang.getLang("Exit"));
		i++;
		// i now holds the count of filled rows, 7 or 8, and getCount reports this value.
		RowCount = i;
		
		// Constructing an AppMenu opens the dialog at once, so callers only need `new
		// AppMenu(activity)`.
		ShowMenu();
	}

	public boolean ShowMenu() 
	{
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.arb_list_menu);
		dialog.setTitle(Global.lang.getLang("Menu"));
		dialog.setCanceledOnTouchOutside(true);

		AdapterMenu adapter = new AdapterMenu();
		ListView listMenu = dialog.findViewById(R.id.listArbSearch);
		listMenu.setAdapter(adapter);
		listMenu.setClickable(true); 
		listMenu.setCacheColorHint(0);
		listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, android.view.View view,int position, long id) 
			{
				// Dispatch goes by the row's ID, so the same branch runs whichever position the
				// entry landed on.
				if (Row[position] != null)
				{
					if(Row[position].ID == SettingID)
					{
						Global.act.startActivity(new Intent(Global.act,Setting.class));					
					}
					else if(Row[position].ID == MoreAppID)
					{
				        Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example.Developer"));
				        Global.act.startActivity(myIntent);
					}
					else if(Row[position].ID == RatingAppID)
					{
						 ArbInternet.reatingApp(Global.act); 
					}
					else if(Row[position].ID == ShareAppID)
					{
						 ArbInternet.shareApp(Global.act); 
					}
					else if(Row[position].ID == ReferenceID)
					{
						// The reference screen opens only when a raw resource named "reference"
						// resolves to a positive ID; otherwise the tap just closes the dialog.
						int rawId = ArbFile.getRawID(Global.act,"reference");
						if (rawId > 0)
						{
							new ArbReference(Global.act, rawId);
						}
					}
					else if(Row[position].ID == AboutID)
					{
						new AriAbout().Execute(Global.act);
					}
					else if(Row[position].ID == ExitID)
					{
						Global.act.closeAll();
					}
					else if(Row[position].ID == RemoveAdsID)
					{
						Global.act.buyBill();
					}
					// The dialog is closed after any non-null row is handled, including Exit.
					dialog.dismiss();
				}
				
			}
		});
		dialog.show();
		return true;			
	}

	public class TRow 
	{
		public int ID;
		public String Text;
		public TRow(int id, String s) 
		{
			ID = id;
			Text = s;
		}
	}
	
	public class AdapterMenu extends BaseAdapter
	{
		@Override
		public int getCount() 
		{
			return RowCount;
		}
		@Override
		public Object getItem(int position) 
		{
			// The item returned is the position itself, not the TRow; callers wanting the label
			// must index Row.
			return position;
		}
		@Override
		public long getItemId(int position) 
		{
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater in = activity.getLayoutInflater();
			ViewHolder v;
			// A new view is inflated only when the list has none to recycle; a recycled view
			// brings its ViewHolder back through its tag.
			if (convertView == null)
			{
				v = new ViewHolder();
				convertView = in.inflate(R.layout.arb_box_menu,null);
				v.textName = convertView.findViewById(R.id.textName);				
	            convertView.setTag(v);    		
			}
			else
			{
				v = (ViewHolder)convertView.getTag();
			}
			
			if (Row[position] != null)
			{
				v.textName.setText(Row[position].Text);			
			}
			else
			{
				// A recycled view may still show an earlier label, so an empty slot is cleared
				// explicitly.
				v.textName.setText("");
			}
			

            return convertView;
        }	
 		
		private class ViewHolder 
		{
			TextView textName;
		}	
	}
	  
	  public String GetVersionName(Activity act)
	  {	  
		  String str = "1.0.0.1";
		    try { 
		    	PackageInfo pinfo = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
		    	str = pinfo.versionName;
		    } catch (Exception e){}
		    return str;
	  }		
}
