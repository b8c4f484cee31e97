/*
 * Opens the book database through TestAdapter, creating it first when absent, reads the grade
 * values and closes it. It then lists one extra leading row that stands for every grade. A tap
 * maps the row back to its grade value.
 */
package galrifen.bookreadingapp.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import galrifen.bookreading.javafiles.TestAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists "All Topics" and then each grade of the bundled books. A tap opens the book list with the
 * "grade" extra, "0" for All Topics.
 */
public class Grades extends ListActivity {

	List<String> grades;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TestAdapter mDbHelper = new TestAdapter(this);
		mDbHelper.createDatabase();
		mDbHelper.open();
		// Kept in a field because onListItemClick turns row positions back into these values after
		// the database is closed.
		grades = mDbHelper.getAllGrades();
		mDbHelper.close();

		// All Topics comes first, so row n is grade n-1
		List<String> names = new ArrayList<String>();
		names.add("All Topics");
		for (String grade : grades) {
			names.add("Grade " + grade);
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(Grades.this, MainActivity.class);
		// Example: with grades "1" and "2", row 2 sends "2", row 1 sends "1" and row 0 sends "0".
		i.putExtra("grade", position == 0 ? "0" : grades.get(position - 1));
		startActivity(i);
	}
}
