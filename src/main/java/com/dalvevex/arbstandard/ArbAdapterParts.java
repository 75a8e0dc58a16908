/*
 * Backs a ListView of TRow items. Execute makes one row per line of a raw file, while LoadFav
 * reads rows from the fav table instead. Star states are read and written through Con, and
 * setPosition colours rows holding a search word and scrolls to the first of them.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The list of a raw file's items, one a line, or of the saved favourites; with IsFav each row has a
 * star that saves it in the table fav or removes it.
 */
public class ArbAdapterParts extends BaseAdapter
{
	/**
	 * In fav a row is identified by Type, PartID and Num together, and isFav mirrors whether that
	 * record exists.
	 */
	public class TRow
	{
		public String Name = "";
		public String Url = "";
		public String Type = "";
		public int Num;
		public int PartID;
		private boolean isFav = false;
	}

	public TRow[] Row = new TRow[0];
	public int RowCount = 0;
	public boolean IsFav = false;
	public int DefImageID = 0;
	public int DefColorText = Color.BLACK;
	public int DefColorPeculiar = Color.BLUE;
	public String TypeFav = "";
	/**
	 * Must be set before Execute with IsFav, before LoadFav, and before any star tap.
	 */
	public ArbConnection Con;
	public int PartID = 0;
	public String PartFav = "";
	/**
	 * Optional; without it setPosition still colours matches but does not scroll.
	 */
	public ListView list;
	public boolean IsRight = false;

	private Activity activity;
	private int rawID;
	private String word = "";

	public ArbAdapterParts(Activity activity, int rawID)
	{
		this.activity = activity;
		this.rawID = rawID;
	}

	// Sets the fields in the order the callers give them, then loads the rows.
	public void Old(Activity activity, int rawID, int imageID, int colorText, int colorPeculiar, int partID, int isFav, String typeFav, boolean isRight)
	{
		this.activity = activity;
		this.rawID = rawID;
		DefImageID = imageID;
		DefColorText = colorText;
		DefColorPeculiar = colorPeculiar;
		PartID = partID;
		IsFav = isFav != 0;
		TypeFav = typeFav;
		IsRight = isRight;
		// Execute runs last so the rows use the values just set; isFav arrives as an int, and any
		// non-zero value turns stars on.
		Execute();
	}

	// Loads the rows of the raw file; with IsFav, the saved ones show their star lit.
	public void Execute()
	{
		ArrayList<String> lines = ArbFile.readLines(activity, rawID);
		RowCount = lines.size();
		Row = new TRow[RowCount];
		for (int i = 0; i < RowCount; i++)
		{
			Row[i] = new TRow();
			Row[i].Name = lines.get(i);
			// Num is the 1-based line number and the key that ties a star to its line: the third
			// line is Num 3.
			Row[i].Num = i + 1;
			Row[i].Type = TypeFav;
			Row[i].PartID = PartID;
			if (IsFav)
				Row[i].isFav = Con.getCount("fav", "Type=? AND PartID=? AND Num=?", TypeFav, "" + PartID, "" + (i + 1)) > 0;
		}
		notifyDataSetChanged();
	}

	// Loads every saved favourite, in the order they were saved.
	public void LoadFav()
	{
		ArrayList<TRow> rows = new ArrayList<TRow>();
		// The getters below read columns 0 to 4 by position, so this SELECT list and those getters
		// must change together; try-with-resources closes the cursor.
		try (Cursor cursor = Con.query("SELECT Type, PartID, Name, Url, Num FROM fav ORDER BY ID"))
		{
			while (cursor.moveToNext())
			{
				TRow row = new TRow();
				row.Type = cursor.getString(0);
				row.PartID = cursor.getInt(1);
				row.Name = cursor.getString(2);
				row.Url = cursor.getString(3);
				row.Num = cursor.getInt(4);
				row.isFav = true;
				rows.add(row);
			}
		}
		Row = rows.toArray(new TRow[0]);
		RowCount = Row.length;
		notifyDataSetChanged();
	}

	private void toggleFav(TRow row)
	{
		// The star's current state decides the statement: a lit star deletes the record, and an
		// unlit one inserts a record with PartFav as its part name.
		if (row.isFav)
			Con.execSQL("DELETE FROM fav WHERE Type=? AND PartID=? AND Num=?", row.Type, row.PartID, row.Num);
		else
			Con.execSQL("INSERT INTO fav (Type, PartID, PartName, Name, Url, Num) VALUES (?, ?, ?, ?, ?, ?)",
					row.Type, row.PartID, PartFav, row.Name, row.Url, row.Num);
		// The flag flips only after the SQL runs, so a thrown exception leaves the row as it was.
		row.isFav = !row.isFav;
		notifyDataSetChanged();
	}

	private boolean isFound(TRow row)
	{
		// An empty word matches nothing, so clearing the search puts DefColorText back on every
		// row.
		return !word.equals("") && row.Name.contains(word);
	}

	// Shows the rows that hold word in DefColorPeculiar and scrolls to the first; "" clears it.
	public void setPosition(String word)
	{
		this.word = word;
		// The list is redrawn first so colours change even when no row matches; the loop then
		// scrolls to the first match only.
		notifyDataSetChanged();
		for (int i = 0; i < RowCount; i++)
			if (isFound(Row[i]))
			{
				if (list != null)
					list.setSelection(i);
				return;
			}
	}

	@Override public int getCount()
	{
		return RowCount;
	}

	@Override public Object getItem(int position)
	{
		return Row[position];
	}

	@Override public long getItemId(int position)
	{
		return position;
	}

	@Override public View getView(int position, View view, ViewGroup parent)
	{
		// Recycled views are reused, and every field below is reset, including the click listener,
		// so a reused view never acts on an old row.
		if (view == null)
			view = activity.getLayoutInflater().inflate(R.layout.arb_box_parts, parent, false);
		final TRow row = Row[position];
		view.setLayoutDirection(IsRight ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
		((ImageView)view.findViewById(R.id.imageView)).setImageResource(DefImageID);

		TextView textName = view.findViewById(R.id.textName);
		textName.setText(row.Name);
		textName.setTextColor(isFound(row) ? DefColorPeculiar : DefColorText);

		ImageView imageFav = view.findViewById(R.id.imageFav);
		imageFav.setVisibility(IsFav ? View.VISIBLE : View.GONE);
		imageFav.setImageResource(row.isFav ? R.drawable.arb_fav_enable : R.drawable.arb_fav_false);
		imageFav.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				toggleFav(row);
			}
		});
		return view;
	}
}
