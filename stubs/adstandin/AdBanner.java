package adstandin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** STAND-IN for the ad network's banner, which can't be reached here: a plain bar that says it is an ad. */
public class AdBanner extends TextView
{
	public static final String TEXT = "إعلان";

	public AdBanner(Context context, String unitID)
	{
		super(context);
		setText(TEXT);
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 214, 0));
		setPadding(0, 16, 0, 16);
	}
}
