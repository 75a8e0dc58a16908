/*
 * Builds and shows a dialog with the app's label and version name, and tapping outside it closes
 * it.
 */
package com.cymerex.aristandard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * The about dialog: the app's name and version.
 */
public class AriAbout
{
	public void Execute(Activity activity)
	{
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.ari_about);
		dialog.setCanceledOnTouchOutside(true);
		((TextView)dialog.findViewById(R.id.textApp)).setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
		// If the version lookup fails, the error is swallowed so the dialog still shows, with
		// textVersion left as the layout set it.
		try
		{
			((TextView)dialog.findViewById(R.id.textVersion)).setText(
					activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
		}
		catch (Exception e) {}
		dialog.show();
	}
}
