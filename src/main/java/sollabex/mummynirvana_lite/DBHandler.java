/*
 * Keeps local high scores in a private SQLite database with two tables of the same shape, one for
 * easy and one for hard mode, each row an autoincrement id, a name and an integer score. The
 * constructor opens or creates the database and creates whichever table a probe query cannot read;
 * later calls share that handle. Callers name the table on every insert, update, delete and fetch,
 * and fetches come back sorted by score, highest first, which the score screens use to rank
 * entries and to find the lowest one.
 */
package sollabex.mummynirvana_lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBHandler {
	Cursor cur;
	private static final String DATABASE_NAME = "score";
	String _Id_key = "_Id";
	public class Detail {
		public long _Id;
		public int name;
		public String score;
	}

	private static final String tableNameHard = "localScoreHard";
	private static final String tableNameEasy = "localScoreEasy";
	private static final int DATABASE_VERSION = 1;
	Context ctx;
	String name_key = "name";
	String score_key = "score";
	private SQLiteDatabase db = null;
	long updated_row_id;

	private final String CREATE_TABLE_EASY = "create table " + tableNameEasy
			+ "(_id integer primary key autoincrement, name text ,score integer);";

	private final String CREATE_TABLE_HARD = "create table " + tableNameHard
			+ "(_id integer primary key autoincrement, name text ,score integer);";

	public DBHandler(Context ctx) {
		this.ctx = ctx;
		try {
			// create or opens the database if already exists
			db = ctx.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

			if (!isTableExist(tableNameHard)) {
				db.execSQL(CREATE_TABLE_HARD);
			}
			if (!isTableExist(tableNameEasy)) {
				db.execSQL(CREATE_TABLE_EASY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the current handle and opens a fresh one, so a handler shut by close() can be used
	 * again; returns true when the reopen gives a non-null handle.
	 */
	public boolean dbExists() {
		boolean result = false;
		try {
			if (db != null)
				db.close();
			db = ctx.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			if (db == null)
				System.out.println("Database not exists");
			else {
				result = true;
				System.out.println("Database already exists");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Probes by querying the whole table: a missing table makes query throw, which is caught and
	 * turns the result false.
	 */
	public boolean isTableExist(String tblNm) {
		boolean result = true;
		Cursor cur = null;
		try {
			cur = db.query(tblNm, null, null, null, null, null, null);
			if (cur != null) {
				cur.close();
				result = true;
			} else {
				cur.close();
				result = false;
			}
		} catch (Exception ex) {
			if (cur != null)
				cur.close();
			result = false;
		}
		return result;

	}

	public void close() {
		db.close();
	}

	public long insertScore(String table, String name, int score) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(name_key, name);
		initialValues.put(score_key, score);
		// Returns the new row id, or -1 if SQLite reports an error.
		return db.insert(table, null, initialValues);
	}

	public void deleteDetail(String tablename, long rowId) {
		System.out.println("delete detail method called in data base for rowid  " + rowId);
		db.delete(tablename, "_id=" + rowId, null);
	}

	public void deleteAllDetails(String tablename) {
		db.execSQL("delete from " + tablename);
	}

	/**
	 * Columns come back as _Id, name, score, so callers read indexes 0, 1 and 2; SQLite matches
	 * column names regardless of case, so _Id reaches the _id column. On SQLException the shared
	 * cur field is returned as it stands.
	 */
	public Cursor fetchAllScoreDetails(String table) {
		try {
			cur = db.query(table, new String[] { _Id_key, name_key, score_key }, null, null, null, null, score_key
					+ " DESC");
		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return cur;
	}

	public long updateScoreDetail(String tablename, long _Id, String euserName, int escore) {
		ContentValues args = new ContentValues();
		args.put(_Id_key, _Id);
		args.put(name_key, euserName);
		args.put(score_key, escore);
		// Returns the count of rows changed, at most 1 since _id is the primary key; the _Id put
		// into args writes the same id back.
		long id = db.update(tablename, args, "_id=" + _Id, null);
		System.out.println("data is updated rowId = " + _Id);
		return id;

	}
}
