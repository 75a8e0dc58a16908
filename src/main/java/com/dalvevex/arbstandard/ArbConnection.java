/*
 * Opens or creates the private database arb.db and runs every schema statement on each
 * construction, so the schema must tolerate being run again. The helpers pass bound arguments to
 * SQLite.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's SQLite database; its tables come from the raw schema file arb_fav_tables, one
 * statement a ";".
 */
public class ArbConnection
{
	private final SQLiteDatabase db;

	public ArbConnection(Context context)
	{
		db = context.openOrCreateDatabase("arb.db", Context.MODE_PRIVATE, null);
		// Lines are joined and cut at ';'; blank pieces, such as the one after the final ';', are
		// skipped.
		String schema = String.join("\n", ArbFile.readLines(context, R.raw.arb_fav_tables));
		for (String statement : schema.split(";"))
			if (!statement.trim().equals(""))
				db.execSQL(statement);
	}

	// Counts the rows of table; an empty where counts all.
	public int getCount(String table, String where, String... args)
	{
		String sql = "SELECT COUNT(*) FROM " + table + (where.equals("") ? "" : " WHERE " + where);
		try (Cursor cursor = db.rawQuery(sql, args))
		{
			// An empty cursor gives 0.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		}
	}

	public void execSQL(String sql, Object... args)
	{
		db.execSQL(sql, args);
	}

	public Cursor query(String sql, String... args)
	{
		return db.rawQuery(sql, args);
	}
}
