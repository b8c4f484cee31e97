/*
 * Checks TestAdapter under Robolectric against the shipped data. Each test builds the database
 * through createDatabase and open, then compares grades, book names, page rows, question rows and
 * counts with the bundled script's contents. The last test shows that a database already on disk
 * is not rebuilt.
 */
package galrifen.bookreading.javafiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContentValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestAdapterTest {

	private Context context;
	private TestAdapter adapter;

	@Before
	public void openShippedData() {
		context = RuntimeEnvironment.getApplication();
		adapter = new TestAdapter(context).createDatabase().open();
	}

	@Test
	public void gradesAndBookNames() {
		// Grades and the book names within a grade are compared as ordered lists. getAllBookName
		// is compared as a set, so its order is not fixed.
		assertEquals(Arrays.asList("1", "2"), adapter.getAllGrades());
		assertEquals(Arrays.asList("Birds", "Colors"), adapter.getAllBookNameByGrade("1"));
		assertEquals(Arrays.asList("Seasons"), adapter.getAllBookNameByGrade("2"));
		assertEquals(new HashSet<String>(Arrays.asList("Birds", "Colors", "Seasons")),
				new HashSet<String>(adapter.getAllBookName()));
		// Seven page rows across the three books; the last test adds one bookcontent row and reads
		// 8, so this counts page rows.
		assertEquals(7, adapter.getTotalTopic());
		adapter.close();
	}

	@Test
	public void pagesInOrderWithTheirTextPictureAndAudio() throws Exception {
		List<BookContentdata> pages = adapter.getallBookContent("Birds");
		assertEquals(pages.size(), adapter.getTotalContent("Birds"));
		assertEquals("The Robin", pages.get(0).getContentTitle());
		assertEquals("The Duck", pages.get(1).getContentTitle());
		assertEquals("The Owl", pages.get(2).getContentTitle());
		assertEquals("song_one", pages.get(0).getSongName());
		// A page with no audio reads back a null song name, not an empty string.
		assertNull(pages.get(1).getSongName());
		assertEquals("robin.png", adapter.getBookImage("Birds"));
		assertNull(adapter.getBookImage("No such book"));

		// Every page of every book names a text, a picture and audio that the app holds
		for (String book : adapter.getAllBookName()) {
			for (BookContentdata page : adapter.getallBookContent(book)) {
				// getIdentifier returns 0 when no resource has that name, so each content name
				// must be a string resource and each song a raw resource. Pictures live in assets
				// under the book's folder, and open throws when one is absent.
				assertNotEquals(0, context.getResources().getIdentifier(page.getContent(), "string", context.getPackageName()));
				context.getAssets().open(book + "/" + page.getImageName()).close();
				if (page.getSongName() != null)
					assertNotEquals(0, context.getResources().getIdentifier(page.getSongName(), "raw", context.getPackageName()));
			}
		}
		adapter.close();
	}

	@Test
	public void questionsWithOptionsAndAnAnswerAmongThem() {
		List<QuestionDetail> questions = adapter.getallQuestionOfBook("Seasons");
		assertEquals(4, questions.size());
		assertEquals(questions.size(), adapter.getTotalQuestion("Seasons"));
		assertEquals("Which season is the warmest?", questions.get(0).getQuestion());
		assertEquals("Summer", questions.get(0).getAns());
		for (String book : adapter.getAllBookName()) {
			for (QuestionDetail q : adapter.getallQuestionOfBook(book)) {
				List<String> options = Arrays.asList(q.getOpt1(), q.getOpt2(), q.getOpt3(), q.getOpt4());
				// The question text serves as the failure message, naming the row that breaks the
				// rule.
				assertTrue(q.getQuestion(), options.contains(q.getAns()));
			}
		}
		assertEquals(0, adapter.getTotalQuestion("No such book"));
		adapter.close();
	}

	@Test
	public void anExistingDatabaseIsLeftAsItIs() {
		adapter.close();
		ContentValues page = new ContentValues();
		page.put("topic_name", "Birds");
		page.put("grade", "1");
		// The file already exists, so getWritableDatabase opens it without running onCreate.
		new DataBaseHelper(context).getWritableDatabase().insert("bookcontent", null, page);

		TestAdapter again = new TestAdapter(context).createDatabase().open();
		// The script's seven rows plus the one added show that createDatabase left the existing
		// file alone.
		assertEquals(8, again.getTotalTopic());
		again.close();
	}
}
