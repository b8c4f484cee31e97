package galrifen.bookreading.javafiles;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only queries over the bundled bookcontent and questions tables. Call createDatabase and
 * then open before any query, because mDb stays null until open runs.
 */
public class TestAdapter {
	protected static final String TAG = "DataAdapter";

	private final Context mContext;
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbHelper;

	public TestAdapter(Context context) {
		this.mContext = context;
		mDbHelper = new DataBaseHelper(mContext);
	}

	/**
	 * An IOException is turned into an Error here. Callers catching Exception will not see it, and
	 * the activity ends.
	 */
	public TestAdapter createDatabase() throws SQLException {
		try {
			mDbHelper.createDataBase();
		} catch (IOException mIOException) {
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	public TestAdapter open() throws SQLException {
		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			// Queries use this readable handle. close releases it through the helper, so no query
			// may run after close.
			mDb = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e(TAG, "open >>" + mSQLException.toString());
			throw mSQLException;
		}
		return this;

	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * Getting the total no of questions of a particular book
	 * 
	 * @param name
	 *            -> Name of the book
	 * @return -> returning the total number of questions of that book
	 */
	public int getTotalQuestion(String name) {
		int totalquestion;
		String selectQuery = "SELECT * FROM questions WHERE topic_name = ?";
		Cursor cursor = mDb.rawQuery(selectQuery, new String[] { name });
		// The count is the number of matching rows, and 0 when the book has none. It must match
		// the rows returned by getallBookContent, since the reader indexes its arrays by it.
		totalquestion = cursor.getCount();
		cursor.close();

		return totalquestion;
	}

	/**
	 * Getting the total no of rows in the book content
	 * 
	 * @return -> returning the total number of content rows of all books
	 */
	public int getTotalTopic() {
		int totaltopic;
		String selectQuery = "SELECT * FROM bookcontent";
		Cursor cursor = mDb.rawQuery(selectQuery, null);
		totaltopic = cursor.getCount();
		cursor.close();

		return totaltopic;
	}

	/**
	 * Getting the total no of Content in a particular book
	 * 
	 * @param name
	 *            -> Name of the book
	 * @return -> returning the totalnumber of content in that book
	 */
	public int getTotalContent(String name) {
		int totalcontent;
		String selectQuery = "SELECT * FROM bookcontent WHERE topic_name = ?";
		Cursor cursor = mDb.rawQuery(selectQuery, new String[] { name });
		totalcontent = cursor.getCount();
		cursor.close();

		return totalcontent;
	}

	/**
	 * Getting the list of all the Book Names
	 * 
	 * @return -> Returning all the Book Names
	 */
	public List<String> getAllBookName() {
		List<String> grouplist = new ArrayList<String>();
		// With no ORDER BY, the order of the returned names is not fixed. An empty table gives an
		// empty list.
		String selectQuery = "select DISTINCT topic_name from bookcontent";
		Cursor c = mDb.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				String grp = c.getString(c.getColumnIndex("topic_name"));
				grouplist.add(grp);
			} while (c.moveToNext());
		}
		c.close();
		return grouplist;

	}

	/**
	 * Getting the list of all the Book Names of a grade
	 * 
	 * @return -> Returning the all the Book Name
	 */
	public List<String> getAllBookNameByGrade(String grade) {
		List<String> grouplist = new ArrayList<String>();
		String selectQuery = "select DISTINCT topic_name from bookcontent where grade=?";
		Cursor c = mDb.rawQuery(selectQuery, new String[] { grade });
		if (c.moveToFirst()) {
			do {
				String grp = c.getString(c.getColumnIndex("topic_name"));
				grouplist.add(grp);
			} while (c.moveToNext());
		}
		c.close();
		return grouplist;

	}

	/**
	 * Getting the image name of the Book
	 * 
	 * @param topic_name
	 *            -> Name of the Book
	 * @return -> Returning the image Name
	 */
	public String getBookImage(String topic_name) {
		// Only the first matching row is read. The result stays null when no row matches the name.
		String image_name = null;
		String selectQuery = "SELECT * FROM bookcontent WHERE topic_name = ?";
		Cursor cursor = mDb.rawQuery(selectQuery, new String[] { topic_name });
		// reading only the first row
		if (cursor.moveToFirst()) {
			{
				image_name = cursor.getString(cursor
						.getColumnIndex("image_name"));
			}
		}
		cursor.close();
		return image_name;
	}

	/**
	 * Getting all the grades
	 * 
	 * @return -> List of grades
	 */
	public List<String> getAllGrades() {
		List<String> grouplist = new ArrayList<String>();
		// Grades come back sorted and without duplicates.
		String selectQuery = "select DISTINCT grade from bookcontent ORDER BY grade ";
		Cursor c = mDb.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				String grp = c.getString(c.getColumnIndex("grade"));
				grouplist.add(grp);
			} while (c.moveToNext());
		}
		c.close();
		return grouplist;

	}

	/**
	 * Getting all details of all the content in book
	 * 
	 * @return Return the list of all the content of the book
	 */
	public List<BookContentdata> getallBookContent(String topic_name) {
		// Each row is one page, kept in the order the query returns. The reader relies on this
		// order for forward and back navigation.
		List<BookContentdata> grouplist = new ArrayList<BookContentdata>();
		BookContentdata content;
		String selectQuery = "SELECT * FROM bookcontent WHERE topic_name = ?";
		Cursor cursor = mDb.rawQuery(selectQuery, new String[] { topic_name });
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				content = new BookContentdata();
				{
					content.setContenttitle(cursor.getString(cursor
							.getColumnIndex("content_title")));
					content.setContent(cursor.getString(cursor
							.getColumnIndex("content")));
					content.setimage_name(cursor.getString(cursor
							.getColumnIndex("image_name")));
					content.setSongName(cursor.getString(cursor
							.getColumnIndex("song_name")));
					
					grouplist.add(content);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return grouplist;
	}

	/**
	 * Getting All the details of all the question of the book
	 * 
	 * @param topic_name
	 *            -> Name of the book
	 * @return -> List of all the question with their answer
	 */
	public List<QuestionDetail> getallQuestionOfBook(String topic_name) {
		List<QuestionDetail> grouplist = new ArrayList<QuestionDetail>();
		QuestionDetail question;
		String selectQuery = "SELECT * FROM questions WHERE topic_name = ?";
		Cursor cursor = mDb.rawQuery(selectQuery, new String[] { topic_name });
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				// Each row becomes one question with its answer and four options. A book with no
				// questions gives an empty list.
				question = new QuestionDetail();
				{
					question.SetAns(cursor.getString(cursor
							.getColumnIndex("answer")));
					question.SetOpt1(cursor.getString(cursor
							.getColumnIndex("option1")));
					question.SetOpt2(cursor.getString(cursor
							.getColumnIndex("option2")));
					question.SetOpt3(cursor.getString(cursor
							.getColumnIndex("option3")));
					question.SetOpt4(cursor.getString(cursor
							.getColumnIndex("option4")));
					question.SetQuestion(cursor.getString(cursor
							.getColumnIndex("question")));
					
					grouplist.add(question);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return grouplist;
	}

}
