/*
 * A settings screen with two check boxes, for Wi-Fi and mobile data, whose static values other
 * screens read. Reload loads both flags and the launch count from the preferences file setting,
 * and each change writes both flags back.
 */
package com.media.lecturesnabulsi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbBaseActivity;
import com.dalvevex.arblanguage.ArbLangActivity;

/**
 * Which connections may stream (Wi-Fi, mobile data), kept in the app's preferences with the
 * launch count.
 */
public class Setting extends ArbLangActivity implements CompoundButton.OnCheckedChangeListener
{
	public static boolean IsWifi = true;
	public static boolean Is3G = true;
	public static int IndexMoreApp = 0;

	private static SharedPreferences pref()
	{
		// Uses Global.act as its context, so every static method here needs the home screen set
		// first.
		return Global.act.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	public static void Reload()
	{
		IsWifi = pref().getBoolean("IsWifi", true);
		Is3G = pref().getBoolean("Is3G", true);
		IndexMoreApp = pref().getInt("IndexMoreApp", 0);
	}

	// Counts this launch.
	public static void StartApp()
	{
		// The count lives in memory and is saved after each increment, so Reload should run first
		// or counting resumes from whatever value is in memory.
		IndexMoreApp++;
		pref().edit().putInt("IndexMoreApp", IndexMoreApp).apply();
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		Global.setLayoutLang(this, R.id.layoutMain);
		findViewById(R.id.linearMenu).setOnClickListener(new ArbBaseActivity.close_click());
		((TextView)findViewById(R.id.textTitle)).setText(getLang("Setting"));

		CheckBox checkWifi = findViewById(R.id.checkWifi);
		checkWifi.setChecked(IsWifi);
		checkWifi.setOnCheckedChangeListener(this);
		CheckBox check3G = findViewById(R.id.check3G);
		check3G.setChecked(Is3G);
		check3G.setOnCheckedChangeListener(this);
	}

	@Override public void onCheckedChanged(CompoundButton button, boolean checked)
	{
		// Any box other than checkWifi is taken as check3G.
		if (button.getId() == R.id.checkWifi)
			IsWifi = checked;
		else
			Is3G = checked;
		pref().edit().putBoolean("IsWifi", IsWifi).putBoolean("Is3G", Is3G).apply();
	}
}
