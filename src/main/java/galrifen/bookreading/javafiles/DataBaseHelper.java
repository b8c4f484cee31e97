/*
 * Builds a new SQLite database from a bundled SQL script the first time it is needed, and opens a
 * read-only handle to it. createDataBase reads the script into mScript and then opens the database
 * for writing. That makes SQLiteOpenHelper call onCreate, which runs the script, so mScript must
 * be set before the helper first creates the file. openDataBase opens a separate read-only
 * connection, and close releases it along with the helper's own.
 */
package galrifen.bookreading.javafiles;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's database, made the first time from the SQL script bundled in the assets. An existing
 * database is left as it is.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "bookreading.db";
	private static final String DB_SCRIPT = "bookreading.sql";
	private static final int DB_VERSION = 1;

	private final Context mContext;
	/**
	 * Set only by openDataBase; it is null before that call and again after close.
	 */
	private SQLiteDatabase mDataBase;
	// The bundled script, read by createDataBase for onCreate
	private String mScript;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.mContext = context;
	}

	/**
	 * Makes the database from the bundled script when there is none yet.
	 */
	public void createDataBase() throws IOException {
		// When the file exists, nothing is read or run, so a changed script never reaches a
		// database already on the device.
		if (mContext.getDatabasePath(DB_NAME).exists())
			return;

		InputStream in = mContext.getAssets().open(DB_SCRIPT);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int length;
		while ((length = in.read(buffer)) > 0) {
			out.write(buffer, 0, length);
		}
		in.close();
		mScript = out.toString("UTF-8");

		// Opening for writing runs onCreate, which fills the new database
		getWritableDatabase();
		close();
	}

	public void openDataBase() throws SQLException {
		String path = mContext.getDatabasePath(DB_NAME).getPath();
		mDataBase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public synchronized void close() {
		if (mDataBase != null) {
			mDataBase.close();
			mDataBase = null;
		}
		super.close();
	}

	/**
	 * Runs the bundled script statement by statement; its values hold no semicolons.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Example: "A;B;\n" splits into "A", "B" and "\n"; the last piece trims to nothing and is
		// skipped.
		for (String statement : mScript.split(";")) {
			if (statement.trim().length() > 0)
				db.execSQL(statement);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
