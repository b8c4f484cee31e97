/*
 * Checks the quiz, QuestionQuiz, and its result screen, QuizResult, under Robolectric, on the
 * three questions of the Birds book. The tests click options and the next and previous buttons,
 * then read the counter, option colours and enabled state. They also check the score, label and
 * star count that QuizResult receives and saves, including the edges of each label and star band.
 */
package galrifen.bookreadingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import galrifen.bookreading.javafiles.Preferences;
import galrifen.bookreadingapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	private QuestionQuiz quiz;

	/**
	 * Each test starts on the first Birds question, with media players given a short clip.
	 */
	@Before
	public void openBirdsQuiz() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionQuiz.class).putExtra("bookname", "Birds");
		quiz = Robolectric.buildActivity(QuestionQuiz.class, intent).setup().get();
	}

	private TextView view(int id) {
		return (TextView) quiz.findViewById(id);
	}

	/**
	 * Option backgrounds are ColorDrawables, so colours compare as int values read from the colour
	 * resources.
	 */
	private int colour(int id) {
		return ((ColorDrawable) quiz.findViewById(id).getBackground()).getColor();
	}

	/**
	 * Opens the result screen straight from a score string, as the quiz would send it, without
	 * answering any questions.
	 */
	private QuizResult result(String score) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizResult.class)
				.putExtra("bookname", "Birds").putExtra("score", score);
		return Robolectric.buildActivity(QuizResult.class, intent).setup().get();
	}

	@Test
	public void answersTheQuizThroughToItsSavedResult() {
		int green = quiz.getResources().getColor(R.color.st_green);
		int red = quiz.getResources().getColor(R.color.st_red);
		// The counter reads current question over total: question 1 of 3.
		assertEquals("1/3", view(R.id.score).getText().toString());
		assertEquals("Which bird has a red chest?", view(R.id.ques).getText().toString());
		assertEquals("Robin", view(R.id.opt2).getText().toString());
		// The next button has room below the options
		assertTrue(quiz.findViewById(R.id.forw_q).getHeight() > 0);

		// Robin is the right answer to question one, so its option turns green.
		quiz.findViewById(R.id.opt2).performClick();
		assertEquals(green, colour(R.id.opt2));

		quiz.findViewById(R.id.forw_q).performClick();
		assertEquals("2/3", view(R.id.score).getText().toString());
		// A wrong pick turns red and the right option green
		quiz.findViewById(R.id.opt2).performClick();
		assertEquals(red, colour(R.id.opt2));
		assertEquals(green, colour(R.id.opt1));

		// Question three is answered right, so only question two counts as wrong.
		quiz.findViewById(R.id.forw_q).performClick();
		quiz.findViewById(R.id.opt3).performClick();
		quiz.findViewById(R.id.forw_q).performClick();

		// Two of three right is 66, rounded down
		Intent done = shadowOf(quiz).getNextStartedActivity();
		assertEquals(QuizResult.class.getName(), done.getComponent().getClassName());
		assertEquals("66", done.getStringExtra("score"));
		QuizResult result = Robolectric.buildActivity(QuizResult.class, done).setup().get();
		assertEquals("66%", ((TextView) result.findViewById(R.id.score_title)).getText().toString());
		assertEquals("Good", ((TextView) result.findViewById(R.id.Quiz_Result)).getText().toString());
		// The result screen saves the score and the star count under the book name; 66 falls in
		// the two-star band.
		assertEquals(66, Preferences.GetTopicScore("Birds"));
		assertEquals(2, Preferences.GetTopicStar("Birds"));

		// Replay starts the quiz again for the same book and finishes the result screen.
		result.findViewById(R.id.Replay).performClick();
		Intent replay = shadowOf(result).getNextStartedActivity();
		assertEquals(QuestionQuiz.class.getName(), replay.getComponent().getClassName());
		assertEquals("Birds", replay.getStringExtra("bookname"));
		assertTrue(result.isFinishing());
	}

	@Test
	public void aQuizWithNoQuestionsScoresZero() {
		// Built without a bookname extra, so there is no question to answer and next goes straight
		// to a score of "0".
		QuestionQuiz empty = Robolectric.buildActivity(QuestionQuiz.class).setup().get();
		empty.findViewById(R.id.forw_q).performClick();
		assertEquals("0", shadowOf(empty).getNextStartedActivity().getStringExtra("score"));
	}

	@Test
	public void aRevisitedQuestionComesBackLocked() {
		int white = quiz.getResources().getColor(R.color.White);
		// A pick locks all four options, and moving on shows a fresh question with its options
		// enabled and white.
		quiz.findViewById(R.id.opt1).performClick();
		assertFalse(quiz.findViewById(R.id.opt2).isEnabled());

		quiz.findViewById(R.id.forw_q).performClick();
		assertTrue(quiz.findViewById(R.id.opt1).isEnabled());
		assertEquals(white, colour(R.id.opt1));

		// Back on question one, the options stay locked and the right answer is still green.
		quiz.findViewById(R.id.prev_q).performClick();
		assertEquals("1/3", view(R.id.score).getText().toString());
		assertFalse(quiz.findViewById(R.id.opt1).isEnabled());
		assertEquals(quiz.getResources().getColor(R.color.st_green), colour(R.id.opt2));
	}

	@Test
	public void labelAndStarBandsAtTheirEdges() {
		// Each row holds a score, a label and a star count. Edges: 10 gives 0 stars and 11 gives
		// 1; 40 is the last Try Again and 41 the first Avrage; 60 is the last single star and 61
		// the first of two; 80 is the last of two and 81 the first of three.
		String[][] bands = { { "10", "Try Again", "0" }, { "11", "Try Again", "1" }, { "40", "Try Again", "1" },
				{ "41", "Avrage", "1" }, { "60", "Good", "1" }, { "61", "Good", "2" }, { "80", "Very Good", "2" },
				{ "81", "Very Good", "3" }, { "90", "Excellent", "3" } };
		for (String[] band : bands) {
			QuizResult result = result(band[0]);
			// The score serves as the failure message, naming the row that broke.
			assertEquals(band[0], band[1], ((TextView) result.findViewById(R.id.Quiz_Result)).getText().toString());
			// Every result is saved under Birds, so each row overwrites the previous one.
			assertEquals(band[0], Integer.parseInt(band[2]), Preferences.GetTopicStar("Birds"));
		}
	}

	@Test
	public void homeClosesTheResult() {
		QuizResult result = result("100");
		result.findViewById(R.id.homebutton).performClick();
		assertTrue(result.isFinishing());
	}
}
