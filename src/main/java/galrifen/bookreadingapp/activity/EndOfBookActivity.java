/*
 * Reads the book title from the launching intent and shows it. The quiz button starts QuestionQuiz
 * with the same "bookname" extra and finishes this screen; the close button only finishes it.
 */
package galrifen.bookreadingapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import galrifen.bookreadingapp.R;

/**
 * Shown after the last page of the book named by the "bookname" extra. It offers the book's quiz
 * or closes.
 */
public class EndOfBookActivity extends Activity {

	/**
	 * Holds the "bookname" extra as received and is passed on unchanged to the quiz; it is null
	 * when the intent has no such extra.
	 */
	String title;
	Button quiz, close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.end_of_book);
		title = getIntent().getStringExtra("bookname");
		((TextView) findViewById(R.id.bookname)).setText(title);

		quiz = (Button) findViewById(R.id.take_quiz);
		close = (Button) findViewById(R.id.close);

		// Opens the quiz of this book in place of this screen
		quiz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(EndOfBookActivity.this, QuestionQuiz.class);
				i.putExtra("bookname", title);
				startActivity(i);
				// Because this screen finishes, going back from the quiz does not return here.
				finish();
			}
		});

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
