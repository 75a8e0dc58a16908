package adstandin;

import android.app.Activity;
import android.app.Dialog;

/** STAND-IN for the ad network's full-screen ad, which can't be reached here: a plain dialog that says it is an ad. */
public class AdInterstitial
{
	private final Activity activity;

	public AdInterstitial(Activity activity, String unitID)
	{
		this.activity = activity;
	}

	public void show()
	{
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(new AdBanner(activity, ""));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
