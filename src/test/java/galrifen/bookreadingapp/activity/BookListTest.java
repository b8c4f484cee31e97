/*
 * Checks the grade picker and the book list, MainActivity, under Robolectric: their rows, the
 * extras passed on, and how saved scores and stars appear in each row. Started intents are read
 * from the shadow rather than launched. Each next screen is then built from the captured intent.
 */
package galrifen.bookreadingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import galrifen.bookreading.javafiles.Preferences;
import galrifen.bookreadingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookListTest {

	/**
	 * Builds the book list for one grade value, as Grades would send it; "0" stands for all
	 * topics.
	 */
	private MainActivity bookList(String grade) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("grade", grade);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the drawable resource id that the view's background came from, so star states
	 * compare as resource ids.
	 */
	private static int star(View row, int id) {
		return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void gradeListsItsBooksToReadAndQuiz() {
		Grades grades = Robolectric.buildActivity(Grades.class).setup().get();
		ListAdapter names = grades.getListAdapter();
		// Three rows: the All Topics row plus grades 1 and 2 of the shipped data.
		assertEquals(3, names.getCount());
		assertEquals("All Topics", names.getItem(0));
		// Row 1 is grade 1; a null view and id 0 are enough for the click listener.
		grades.getListView().performItemClick(null, 1, 0);
		Intent open = shadowOf(grades).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

		// Built from the captured intent, so it carries the grade extra that Grades set.
		MainActivity list = Robolectric.buildActivity(MainActivity.class, open).setup().get();
		assertEquals("Books-Grade 1", ((TextView) list.findViewById(R.id.titlelist)).getText().toString());
		// The rows have room on screen below the title
		assertTrue(list.getListView().getHeight() > 0);
		assertTrue(list.getListView().getChildCount() > 0);
		// Position 1 in grade 1 is Colors, the second book, and with nothing saved its score reads
		// 0.
		View row = list.getListAdapter().getView(1, null, list.getListView());
		assertEquals("Colors", text(row, R.id.title));
		assertEquals("Last Score: 0", text(row, R.id.score));
		// The cover is the picture of the book's first page
		assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.img)).getDrawable()).getBitmap());

		// Both buttons in a row start their screen with the row's book as the "bookname" extra.
		row.findViewById(R.id.read_book).performClick();
		Intent read = shadowOf(list).getNextStartedActivity();
		assertEquals(BookContent.class.getName(), read.getComponent().getClassName());
		assertEquals("Colors", read.getStringExtra("bookname"));
		row.findViewById(R.id.quiz_book).performClick();
		Intent quiz = shadowOf(list).getNextStartedActivity();
		assertEquals(QuestionQuiz.class.getName(), quiz.getComponent().getClassName());
		assertEquals("Colors", quiz.getStringExtra("bookname"));
	}

	@Test
	public void gradeFilterAgainstAllTopics() {
		// Grade 2 holds one book, while "0" shows all three under the All Topics title.
		assertEquals(1, bookList("2").getListAdapter().getCount());
		MainActivity all = bookList("0");
		assertEquals("All Topics", ((TextView) all.findViewById(R.id.titlelist)).getText().toString());
		assertEquals(3, all.getListAdapter().getCount());
	}

	@Test
	public void rowsShowTheSavedScoreAndStars() {
		SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Hands Preferences the default store and its editor before any score or star is saved.
		Preferences.setUp(saved, saved.edit());
		Preferences.SetTopicScore("Birds", 100);
		Preferences.SetTopicStar("Birds", 3);
		Preferences.SetTopicScore("Colors", 50);
		Preferences.SetTopicStar("Colors", 1);

		MainActivity list = bookList("1");
		// Row 0 of grade 1 is Birds, saved at 100 with three stars.
		View row = list.getListAdapter().getView(0, null, list.getListView());
		assertEquals("Last Score: 100", text(row, R.id.score));
		assertEquals(R.drawable.star_full, star(row, R.id.star3));

		// The same row view drawn again for a book with fewer stars
		row = list.getListAdapter().getView(1, row, list.getListView());
		assertEquals("Last Score: 50", text(row, R.id.score));
		assertEquals(R.drawable.star_full, star(row, R.id.star1));
		assertEquals(R.drawable.start_empty, star(row, R.id.star2));
		assertEquals(R.drawable.start_empty, star(row, R.id.star3));
	}
}
