/*
 * Shows the outcome of a finished quiz. It reads the book name and the percentage score string
 * from the intent, then shows the percentage with a rating phrase. The score and a star count for
 * the book are stored through Preferences, after binding Preferences to the default shared
 * preferences. One button restarts the quiz for the same book and the other goes back.
 */
package galrifen.bookreadingapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import galrifen.bookreading.javafiles.Preferences;
import galrifen.bookreadingapp.R;

public class QuizResult extends Activity {

	String title, score;
	TextView score_text, title_text;
	Button again, home;
	MediaPlayer btn_sound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_result);
		Intent i=getIntent();
		title = i.getStringExtra("bookname");
		// The score arrives as a string, and Integer.parseInt below throws NumberFormatException
		// if it is missing or not a number.
		score = i.getStringExtra("score");

		score_text = (TextView) findViewById(R.id.score_title);
		title_text = (TextView) findViewById(R.id.Quiz_Result);

		score_text.setText(score + "%");
		title_textSet(Integer.parseInt(score));

		again = (Button) findViewById(R.id.Replay);
		home = (Button) findViewById(R.id.homebutton);

		int scoreint = Integer.parseInt(score);
		// Must run before SetTopicScore and SetTopicStar, because it hands Preferences the
		// settings and editor they write through.
		loadSharedPreferences();
		AdView adView = (AdView) this.findViewById(R.id.adViewqz);

		AdRequest adRequest1 = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest1);
		btn_sound = MediaPlayer.create(getBaseContext(), R.raw.buttontap);

		Preferences.SetTopicScore(title, scoreint);
		Preferences.SetTopicStar(title, StarReturn(scoreint));

		again.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_sound.start();
				// Starts a fresh quiz for the same book and closes this screen, so Back does not
				// return here.
				Intent i = new Intent(QuizResult.this, QuestionQuiz.class);
				i.putExtra("bookname", title);
				startActivity(i);
				finish();

			}
		});

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_sound.start();
				onBackPressed();
				finish();
			}
		});

	}

	/**
	 * Maps a percentage to stars: 10 or less gives 0, 11 to 60 gives 1, 61 to 80 gives 2, and
	 * above 80 gives 3. For example, 77 gives 2 stars.
	 */
	private int StarReturn(int percent) {

		int stars = 0;
		if (percent > 10) {
			if (percent > 10 && percent <= 60)
				stars = 1;
			else if (percent > 60 && percent <= 80)
				stars = 2;
			else if (percent > 80)
				stars = 3;
		}

		return stars;
	}

	/**
	 * Rating bands: up to 40, 41–59, 60–79, 80–89, and 90 or more. For example, 77 falls in the
	 * 60–79 band and shows "Good".
	 */
	private void title_textSet(int percent) {
		if (percent <= 40)
			title_text.setText("Try Again");
		else if (percent > 40 && percent < 60)
			title_text.setText("Avrage");
		else if (percent >= 60 && percent < 80)
			title_text.setText("Good");
		else if (percent >= 80 && percent < 90)
			title_text.setText("Very Good");
		else if (percent >= 90)
			title_text.setText("Excellent");

	}

	@Override
	public void onStart() {
		super.onStart();

		EasyTracker.getInstance(this).activityStart(this);

	}

	@Override
	public void onStop() {
		super.onStop();

		EasyTracker.getInstance(this).activityStop(this);

	}

	@Override
	protected void onDestroy() {
		// The button sound is released with the screen.
		if (btn_sound != null)
			btn_sound.release();
		super.onDestroy();
	}

	/**
	 * Passes the default shared preferences and one editor to Preferences for later reads and
	 * writes.
	 */
	private void loadSharedPreferences() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		Preferences.setUp(settings, editor);
	}

}
