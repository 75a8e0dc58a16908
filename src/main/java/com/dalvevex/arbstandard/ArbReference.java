/*
 * Shows a dismissable dialog that lists a raw file's trimmed, non-blank lines through an
 * ArrayAdapter.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A dialog listing the references of a raw file, one a line.
 */
public class ArbReference
{
	/**
	 * All the work happens in the constructor, and no reference to the dialog is kept.
	 */
	public ArbReference(Activity activity, int rawID)
	{
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.arb_reference);
		dialog.setCanceledOnTouchOutside(true);
		((ListView)dialog.findViewById(R.id.listView)).setAdapter(new ArrayAdapter<String>(activity,
				R.layout.arb_box_reference, R.id.textName, ArbFile.readLines(activity, rawID)));
		dialog.show();
	}
}
