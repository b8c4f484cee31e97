/*
 * Runs a four-option quiz for one book, whose name arrives as the "bookname" intent extra.
 * onCreate copies every question of that book from the database helper into parallel arrays
 * indexed by question position, then shows the first one. The field flag holds the current index
 * and is shared by all click handlers. Tapping an option locks all four, marks the question
 * answered, and records whether the tapped text equals the stored answer. next() and back() move
 * flag and redraw; moving past the last question opens QuizResult with the percentage score.
 */
package galrifen.bookreadingapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import galrifen.bookreading.javafiles.QuestionDetail;
import galrifen.bookreading.javafiles.TestAdapter;
import galrifen.bookreadingapp.R;

import java.util.List;

public class QuestionQuiz extends Activity {

	/**
	 * Parallel arrays: entry i of question, of each option array and of answer all describe
	 * question i, and are filled together in onCreate in the order the query returns.
	 */
	String[] question = new String[50000];
	String[] opt_array1 = new String[50000];
	String[] opt_array2 = new String[5000];
	String[] opt_array3 = new String[10000];
	String[] opt_array4 = new String[10000];
	String[] answer = new String[5000];
	String[] userans = new String[5000];
	/**
	 * question_status[i] is true only when the tapped option for question i matched its answer.
	 * question_checked[i] becomes true after any tap, and an answered question stays locked when
	 * revisited.
	 */
	boolean[] question_status = new boolean[5000];
	boolean[] question_checked = new boolean[5000];
	/**
	 * Comes from a separate count query. It bounds navigation and is the denominator of the score.
	 */
	int total_no_q;
	TextView ques, opt1, opt2, opt3, opt4, score, title_quiz;
	ImageButton next_q, prev_q;
	RelativeLayout flowlayout;
	MediaPlayer wrong, correct, btn_sound;

	/**
	 * Index of the question on screen, starting at 0. After next() on the last question it equals
	 * total_no_q, which triggers the result screen.
	 */
	int flag = 0;
	ImageButton submit;
	String title;
	private InterstitialAd interstitialAd;

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz);
		// Used as the database key, the heading text, and the extra passed on to QuizResult.
		title = getIntent().getStringExtra("bookname");

		ques = (TextView) findViewById(R.id.ques);
		opt1 = (TextView) findViewById(R.id.opt1);
		opt2 = (TextView) findViewById(R.id.opt2);

		opt3 = (TextView) findViewById(R.id.opt3);
		opt4 = (TextView) findViewById(R.id.opt4);

		title_quiz = (TextView) findViewById(R.id.title);
		score = (TextView) findViewById(R.id.score);

		next_q = (ImageButton) findViewById(R.id.forw_q);
		prev_q = (ImageButton) findViewById(R.id.prev_q);

		wrong = MediaPlayer.create(getBaseContext(), R.raw.beep9);
		btn_sound = MediaPlayer.create(getBaseContext(), R.raw.buttontap);
		correct = MediaPlayer.create(getBaseContext(), R.raw.s);


		// The interstitial loads asynchronously, so the immediate displayInterstitial call shows
		// nothing unless loading has already finished. The calls in onPostResume and onStop give
		// it later chances.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest1);
		displayInterstitial();

		AdView adView = (AdView) this.findViewById(R.id.adView2);
		AdRequest adRequest11 = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest11);	
		opt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The question is marked answered before the comparison, so a wrong tap also
				// counts as answered. Disabling the options first stops a second tap from
				// overwriting the result.
				question_checked[flag] = true;
				DeactiveAllButton();

				// Exact text comparison. answer[flag] + "" turns a null answer into the text
				// "null" instead of throwing.
				if (opt1.getText().toString().equals(answer[flag] + ""))// right
				{
					correct.start();
					question_status[flag] = true;
					opt1.setBackgroundResource(R.color.st_green);
					correct.start();
				} else
				// wrong
				{
					Vibrator vibrator = (Vibrator) getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(50);
					wrong.start();
					question_status[flag] = false;
					// Paints the correct option green, so the user sees it next to their red
					// choice.
					checkRightOption();
					opt1.setBackgroundResource(R.color.st_red);

				}

			}
		});

		opt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				question_checked[flag] = true;
				DeactiveAllButton();

				if (opt2.getText().toString().equals(answer[flag] + ""))// right
				{
					correct.start();
					question_status[flag] = true;
					opt2.setBackgroundResource(R.color.st_green);

				} else
				// wrong
				{

					Vibrator vibrator = (Vibrator) getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(50);
					wrong.start();
					question_status[flag] = false;
					checkRightOption();
					opt2.setBackgroundResource(R.color.st_red);

				}

			}
		});

		opt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				question_checked[flag] = true;
				DeactiveAllButton();
				if (opt3.getText().toString().equals(answer[flag] + ""))// right
				{
					correct.start();
					question_status[flag] = true;
					opt3.setBackgroundResource(R.color.st_green);

				} else
				// wrong
				{

					Vibrator vibrator = (Vibrator) getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(50);
					wrong.start();
					question_status[flag] = false;
					checkRightOption();
					opt3.setBackgroundResource(R.color.st_red);

				}

			}
		});

		opt4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				question_checked[flag] = true;
				DeactiveAllButton();
				if (opt4.getText().toString().equals(answer[flag] + ""))// right
				{
					correct.start();
					question_status[flag] = true;
					opt4.setBackgroundResource(R.color.st_green);

				} else
				// wrong
				{

					Vibrator vibrator = (Vibrator) getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(50);
					wrong.start();
					question_status[flag] = false;
					checkRightOption();
					opt4.setBackgroundResource(R.color.st_red);

				}

			}
		});

		next_q.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				next();

			}
		});

		prev_q.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				back();

			}
		});
		
		// The helper must be created and opened before any query. It is closed once the rows have
		// been copied into the arrays.
		TestAdapter mDbHelper = new TestAdapter(this);
		mDbHelper.createDatabase();
		mDbHelper.open();
		// The count drives navigation, while the loop below fills only as many rows as the list
		// returns, so both queries must agree for a book.
		total_no_q = mDbHelper.getTotalQuestion(title + "");

		List<QuestionDetail> questions = mDbHelper.getallQuestionOfBook(title + "");

		int j = 0;
		for (QuestionDetail obj : questions) {
			opt_array1[j] = obj.getOpt1();
			opt_array2[j] = obj.getOpt2();
			opt_array3[j] = obj.getOpt3();
			opt_array4[j] = obj.getOpt4();
			answer[j] = obj.getAns();
			question[j] = obj.getQuestion();
			j++;
		}

		mDbHelper.close();

		initialize_question_status();

		setupstart();

	}

	/**
	 * Clears the answered and correct marks for the loaded questions, so every question starts
	 * unanswered.
	 */
	private void initialize_question_status() {
		for (int i = 0; i < total_no_q; i++) {

			question_status[i] = false;
			question_checked[i] = false;
		}

	}

	/**
	 * Besides enabling the options, resets their backgrounds to white, which clears the green and
	 * red marks left from another question.
	 */
	void ActiveAllButton() {

		opt1.setEnabled(true);
		opt2.setEnabled(true);
		opt3.setEnabled(true);
		opt4.setEnabled(true);

		opt1.setBackgroundResource(R.color.White);
		opt2.setBackgroundResource(R.color.White);
		opt3.setBackgroundResource(R.color.White);
		opt4.setBackgroundResource(R.color.White);

	}

	/**
	 * Only disables the options and leaves colours untouched, so the green and red marks stay
	 * visible.
	 */
	void DeactiveAllButton() {

		opt1.setEnabled(false);
		opt2.setEnabled(false);
		opt3.setEnabled(false);
		opt4.setEnabled(false);

	}

	/**
	 * Every option whose text equals the answer turns green. If two options share the answer's
	 * text, both are highlighted.
	 */
	protected void checkRightOption() {

		if (opt1.getText().toString().equals(answer[flag]))
			opt1.setBackgroundResource(R.color.st_green);

		if (opt2.getText().toString().equals(answer[flag]))
			opt2.setBackgroundResource(R.color.st_green);

		if (opt3.getText().toString().equals(answer[flag]))
			opt3.setBackgroundResource(R.color.st_green);

		if (opt4.getText().toString().equals(answer[flag]))
			opt4.setBackgroundResource(R.color.st_green);

	}

	/**
	 * Draws the question at flag, which is 0 at creation, and hides the back button because
	 * nothing comes before the first question.
	 */
	public void setupstart() {
		prev_q.setVisibility(View.GONE);
		title_quiz.setText(title);
		// A position label, not a point count. For example, the first of 10 questions shows
		// "1/10".
		score.setText((flag + 1) + "/" + total_no_q);
		ques.setText("" + question[flag]);

		opt1.setText("" + opt_array1[flag]);
		opt2.setText("" + opt_array2[flag]);
		opt3.setText("" + opt_array3[flag]);
		opt4.setText("" + opt_array4[flag]);
	}

	/**
	 * Percent correct, rounded down: 7 right out of 9 gives 700 / 9 = 77. A quiz with no
	 * questions scores 0.
	 */
	private int getscore() {
		if (total_no_q == 0)
			return 0;

		int count = 0;
		for (int i = 0; i < total_no_q; i++) {

			if (question_status[i])
				count++;

		}

		return (count * 100) / total_no_q;
	}

	/**
	 * flag is not advanced past total_no_q. With 10 questions and flag 9, flag becomes 10, fails
	 * the flag < total_no_q test, and the result screen opens.
	 */
	private void next() {

		if (flag != total_no_q)
			flag++;

		if (flag < total_no_q) {
			prev_q.setVisibility(View.VISIBLE);

			// For an unanswered question, the options are enabled on white and filled with its
			// text.
			if (question_checked[flag] == false) {
				ActiveAllButton();

				title_quiz.setText(title);
				score.setText((flag + 1) + "/" + total_no_q);
				ques.setText("" + question[flag]);

				opt1.setText("" + opt_array1[flag]);
				opt2.setText("" + opt_array2[flag]);
				opt3.setText("" + opt_array3[flag]);
				opt4.setText("" + opt_array4[flag]);

			}

			else {
				// For an answered question, options are enabled first only to reset the
				// backgrounds. The text is filled, the correct option is painted green, and all
				// options are locked again; the earlier red mark is not redrawn.
				ActiveAllButton();
				title_quiz.setText(title);
				score.setText((flag + 1) + "/" + total_no_q);
				ques.setText("" + question[flag]);

				opt1.setText("" + opt_array1[flag]);
				opt2.setText("" + opt_array2[flag]);
				opt3.setText("" + opt_array3[flag]);
				opt4.setText("" + opt_array4[flag]);
				
				checkRightOption();
				DeactiveAllButton();
			}

		}

		else {

			// The score travels as a string extra. finish() removes the quiz so that Back does not
			// return to it.
			Toast.makeText(getBaseContext(), "No More Questions", Toast.LENGTH_SHORT).show();
			Intent i = new Intent(QuestionQuiz.this, QuizResult.class);
			i.putExtra("bookname", title);
			i.putExtra("score", "" + getscore());
			startActivity(i);
			finish();

		}
	}

	private void back() {

		// flag stops at 0, and reaching 0 hides the back button again.
		if (flag != 0)
			flag--;

		if (flag >= 0) {

			if (flag == 0) {

				prev_q.setVisibility(View.GONE);

			} else
				prev_q.setVisibility(View.VISIBLE);

			if (question_checked[flag] == false) {
				ActiveAllButton();
				title_quiz.setText(title);
				score.setText((flag + 1) + "/" + total_no_q);
				ques.setText("" + question[flag]);

				opt1.setText("" + opt_array1[flag]);
				opt2.setText("" + opt_array2[flag]);
				opt3.setText("" + opt_array3[flag]);
				opt4.setText("" + opt_array4[flag]);

			}

			else {
				ActiveAllButton();
				title_quiz.setText(title);
				score.setText((flag + 1) + "/" + total_no_q);
				ques.setText("" + question[flag]);

				opt1.setText("" + opt_array1[flag]);
				opt2.setText("" + opt_array2[flag]);
				opt3.setText("" + opt_array3[flag]);
				opt4.setText("" + opt_array4[flag]);
				checkRightOption();

				DeactiveAllButton();
			}

		}

		else {

			Toast.makeText(getBaseContext(), "No More Questions", Toast.LENGTH_SHORT).show();

		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Reports the screen start to analytics, paired with activityStop in onStop.
		EasyTracker.getInstance(this).activityStart(this);

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Each resume tries again to show the interstitial if it has loaded by now.
		displayInterstitial();
	}

	@Override
	protected void onStop() {
		super.onStop();

		EasyTracker.getInstance(this).activityStop(this);
		displayInterstitial();

	}

	@Override
	protected void onDestroy() {
		// The three sound players are released with the screen.
		if (wrong != null)
			wrong.release();
		if (correct != null)
			correct.release();
		if (btn_sound != null)
			btn_sound.release();
		super.onDestroy();
	}
	
	//Displaying the fullscreen interstitial ads
		public void displayInterstitial() {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}
}
