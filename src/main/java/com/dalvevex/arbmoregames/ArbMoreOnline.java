/*
 * Shows a dialog listing MakerApps.list(type), where each entry's [0] is the name shown and [1]
 * the package. Tapping a row only records its position. Play opens that package's store page and
 * dismisses, and Close just dismisses.
 */
package com.dalvevex.arbmoregames;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvevex.arbstandard.ArbInternet;

import java.util.ArrayList;

import moreapps.MakerApps;

/**
 * The panel of the maker's other apps of a type: pick one and open its store page, or close.
 */
public class ArbMoreOnline
{
	/**
	 * Stays 0 until a row is tapped, so Play with no choice opens the first app.
	 */
	private int chosen = 0;

	public ArbMoreOnline(final Activity activity, String type)
	{
		final String[][] apps = MakerApps.list(type);
		ArrayList<String> names = new ArrayList<String>();
		for (String[] app : apps)
			names.add(app[0]);

		final Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.arb_more_app);
		ListView listView = dialog.findViewById(R.id.listView);
		listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.arb_box_apps, R.id.textName, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				chosen = position;
			}
		});
		dialog.findViewById(R.id.buttonPlay).setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				// The intent is started from the hosting activity rather than the dialog, and the
				// dialog closes right after it.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ArbInternet.storeLink(apps[chosen][1]))));
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
