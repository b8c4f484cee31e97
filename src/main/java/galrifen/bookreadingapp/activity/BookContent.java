package galrifen.bookreadingapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import galrifen.bookreading.javafiles.BookContentdata;
import galrifen.bookreading.javafiles.TestAdapter;
import galrifen.bookreadingapp.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Shows a book one page at a time. flag is the current page index into parallel arrays filled once
 * in onCreate from getallBookContent. next and Back move flag, and reaching the end opens
 * EndOfBookActivity.
 */
public class BookContent extends Activity implements SimpleGestureFilter.SimpleGestureListener,
		TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

	MediaPlayer player;
	ImageButton sound, home, forw, prev, hear;
	ScrollView sv;
	TextView content, contenttitle;
	LinearLayout layoutimg, layoutimg2, layoutzoom;
	Button createnewform;
	String title = "", toSpeak = "";
	boolean checklayout = false, checkimage = false, voicecheck = true;
	int p = 0;
	/**
	 * Index i of buffer, Bookimage, content_detail, content_title and songname all describe page
	 * i. A book can hold at most 5000 pages, the size of content_title and songname.
	 */
	Bitmap[] buffer = new Bitmap[50000];
	/**
	 * flag runs from 0 to maxcontent, and maxcontent means past the last page.
	 */
	int maxcontent, flag = 0, strlength;

	private String[] Bookimage = new String[50000];
	String[] content_detail = new String[50000];
	String[] content_title = new String[5000];
	String[] songname = new String[5000];
	String strArr[] = new String[10000];
	TextToSpeech tts;

	private SimpleGestureFilter detector;

	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_content);
		content = (TextView) findViewById(R.id.content);
		contenttitle = (TextView) findViewById(R.id.contenttitle);
		layoutimg = (LinearLayout) findViewById(R.id.imagelayout);
		layoutimg2 = (LinearLayout) findViewById(R.id.imagelayout2);
		layoutzoom = (LinearLayout) findViewById(R.id.imagezoom);

		detector = new SimpleGestureFilter(this, this);

		// The volume keys adjust the music stream, the same stream the page audio uses for its
		// volume.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Getting the name of book
		Intent i = getIntent();
		title = i.getStringExtra("bookname");

		// Admob Ads

		// prepare the Interstitial Ad
		interstitialAd = new InterstitialAd(BookContent.this);
		// Insert the Ad Unit ID
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");

		// Creating an ad
		AdRequest adRequest = new AdRequest.Builder().build();

		// Load Interstitial ad
		interstitialAd.loadAd(adRequest);
		// display if ad loaded
		displayInterstitial();

		AdView adView = (AdView) this.findViewById(R.id.adViewcontent);
		AdRequest adRequest1 = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest1);

		// Finding the views
		sound = (ImageButton) findViewById(R.id.sound);
		home = (ImageButton) findViewById(R.id.home);
		hear = (ImageButton) findViewById(R.id.hearaudio);
		forw = (ImageButton) findViewById(R.id.forward);
		prev = (ImageButton) findViewById(R.id.previous);
		sv = (ScrollView) findViewById(R.id.scrollbar);

		// Tap the button to go back
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Tap the button to start the Audio
		hear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("Song Name : " + songname[flag]
						+ " content title : " + content_title[flag]);
				if (songname[flag] == null) {
					Toast.makeText(getBaseContext(), "Audio File is not present", Toast.LENGTH_SHORT).show();
				} else {
					if (voicecheck) {
						StartMediaPlayer();
					} else {
						PauseMedia();
					}
				}
			}
		});

		// Tap the button to get sound option
		sound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(BookContent.this, Sound.class);
				startActivity(i);
			}
		});

		// Tap the button to go to next content
		forw.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				next();
			}
		});

		// Tap the button to go to previous content
		prev.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Back();
			}
		});

		// Tap the image to hide the zoom image
		layoutzoom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkimage = false;
				layoutzoom.setVisibility(View.GONE);
				overridePendingTransition(R.anim.anim_translate,
						R.anim.anim_translate);
			}
		});

		// Tap the image 1 to zoom the image
		layoutimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!checkimage) {
					layoutzoom.setVisibility(View.VISIBLE);
					BitmapDrawable d = new BitmapDrawable(buffer[flag]);
					layoutzoom.setBackgroundDrawable(d);
					checkimage = true;
				} else {
					layoutzoom.setVisibility(View.GONE);
				}
			}
		});

		// Tap the image 2 to zoom the image
		layoutimg2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!checkimage) {
					layoutzoom.setVisibility(View.VISIBLE);
					BitmapDrawable d = new BitmapDrawable(buffer[flag]);
					layoutzoom.setBackgroundDrawable(d);
					checkimage = true;
				} else {
					layoutzoom.setVisibility(View.GONE);
				}
			}
		});

		// finding the length for particular book
		TestAdapter mDbHelper = new TestAdapter(this);
		mDbHelper.createDatabase();
		mDbHelper.open();
		// Both calls filter on the same topic_name, so maxcontent equals the number of pages
		// stored in the arrays.
		maxcontent = mDbHelper.getTotalContent("" + title);
		List<BookContentdata> pages = mDbHelper.getallBookContent(""
				+ title);
		int i1 = 0;
		boolean image_opened = true;

		// Getting image name, song, title and content of each page from the database
		for (BookContentdata page : pages) {

			InputStream stream = null;
			// Insert into array

			Bookimage[i1] = page.getImageName();
			songname[i1] = page.getSongName();
			content_title[i1] = page.getContentTitle();
			// The content column holds the name of a string resource, not the text itself.
			content_detail[i1] = getStringResourceByName(page.getContent());
			System.out.println(Bookimage[i1]);

			try {

				// Images are asset files under a folder named after the book, for example
				// Birds/page1.png.
				stream = getAssets().open(title + "/" + Bookimage[i1]);

			} catch (IOException e) {

				// A missing image leaves the stream null and skips the decode below, so buffer keeps
				// null at that page.
				image_opened = false;

				e.printStackTrace();
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the image size and decodes no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(stream, null, options);
			try {
				// The stream is rewound so the second decode starts again from the first byte.
				// There is none when the image could not be opened.
				if (stream != null) {
					stream.reset();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Find the correct scale value. It should be the power of 2.
			int width_tmp = options.outWidth, height_tmp = options.outHeight;
			int scale = 1;
			// Halve until another halving would drop a side below 90 pixels. For 800x600 this goes
			// to 400x300 and then 200x150, stopping with scale 4.
			while (true) {
				if (width_tmp / 2 < 90 || height_tmp / 2 < 90) {
					break;
				}

				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// Decode bitmap with inSampleSize set
			BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inSampleSize = scale;
			if (image_opened) {
				buffer[i1] = BitmapFactory.decodeStream(stream, null, options2);
			}
			// The page's stream is closed once its picture is decoded.
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Reset so one missing image does not block the decode for the next page.
			image_opened = true;
			i1++;
		}
		mDbHelper.close();
		Setupfunction();

	}

	public void onUtteranceCompleted(String uttId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			tts.setLanguage(Locale.getDefault());
			TextToSpeech(toSpeak);
		} else {
			tts.stop();
			Log.e("TTS", "Initialization failed");
		}
		System.out.println("OnInit");
	}

	void TextToSpeech(String toSpeak2) {
		Log.d("", "Value :- " + toSpeak2);
		// The utterance ID is required for onUtteranceCompleted to be called for this speech.
		HashMap<String, String> myHashAlarm = new HashMap<>();
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int amStreamMusicVol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		tts.setSpeechRate(0.90f);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, amStreamMusicVol, 0);
		myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_STREAM,
				String.valueOf(AudioManager.STREAM_NOTIFICATION));
		myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "test");
		// QUEUE_FLUSH drops any speech still queued before starting this text.
		tts.speak(toSpeak2, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
		System.out.println("getdefault" + tts.getDefaultEngine());

		tts.setOnUtteranceCompletedListener(this);

	}

	@Override
	protected void onDestroy() {

		if (tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}
		// The page audio loops, so it is stopped and released with the screen.
		StopMedia();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Speech and audio are released before leaving so neither keeps playing after the screen
		// closes.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}
		StopMedia();
		super.onBackPressed();
	}

	/**
	 * Shows page flag in whichever image layout is not currently showing. The two layouts
	 * alternate on every page change, and the zoom view is reset.
	 */
	private void Setupfunction() {

		// Setting the layout
		BitmapDrawable d = new BitmapDrawable(buffer[flag]);
		if (!checklayout) {
			layoutimg.setVisibility(View.VISIBLE);
			layoutimg.setBackgroundDrawable(d);
			layoutimg2.setVisibility(View.GONE);
			checklayout = true;
		} else {
			layoutimg2.setVisibility(View.VISIBLE);
			layoutimg2.setBackgroundDrawable(d);
			layoutimg.setVisibility(View.GONE);
			checklayout = false;
		}
		checkimage = false;
		layoutzoom.setVisibility(View.GONE);
		contenttitle.setText(content_title[flag].toUpperCase());
		content.setText("" + content_detail[flag]);

	}

	/*
	 * FUNCTION FOR MOVING TO NEXT IMAGE
	 */
	private void next() {
		// Setting the scrollview to top
		sv.scrollTo(0, 0);
		// Moving pages stops audio and speech, so the hear button starts playback fresh on the new
		// page.
		voicecheck = true;
		StopMedia();
		if (tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}
		// flag stops at maxcontent, so repeated taps past the end do not keep counting up.
		if (flag != maxcontent) {
			flag++;
		}
		if (flag < maxcontent) {
			BitmapDrawable d = new BitmapDrawable(buffer[flag]);
			if (!checklayout) {
				layoutimg.setVisibility(View.VISIBLE);
				layoutimg.setBackgroundDrawable(d);
				layoutimg2.setVisibility(View.GONE);
				checklayout = true;
			} else {
				layoutimg2.setVisibility(View.VISIBLE);
				layoutimg2.setBackgroundDrawable(d);
				layoutimg.setVisibility(View.GONE);
				checklayout = false;
			}
			checkimage = false;
			layoutzoom.setVisibility(View.GONE);
			contenttitle.setText(content_title[flag].toUpperCase());
			content.setText("" + content_detail[flag]);
			// This is the text spoken by TextToSpeech when speech is next started.
			toSpeak = content_title[flag] + content_detail[flag];

		} else {
			Toast.makeText(getBaseContext(), "No more content here",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, EndOfBookActivity.class);
			intent.putExtra("bookname", title);
			startActivity(intent);
			finish();
		}

	}

	/*
	 * Getting back to previous image
	 */
	private void Back() {
		// Setting the scrollview to top

		sv.scrollTo(0, 0);

		voicecheck = true;
		StopMedia();
		if (tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}
		// On the first page flag drops to -1 only until the else below puts it back on page 0.
		flag--;
		if (flag >= 0) {
			BitmapDrawable d = new BitmapDrawable(buffer[flag]);
			if (!checklayout) {
				layoutimg.setVisibility(View.VISIBLE);
				layoutimg.setBackgroundDrawable(d);
				layoutimg2.setVisibility(View.GONE);
				checklayout = true;
			} else {
				layoutimg2.setVisibility(View.VISIBLE);
				layoutimg2.setBackgroundDrawable(d);
				layoutimg.setVisibility(View.GONE);
				checklayout = false;
			}
			checkimage = false;
			layoutzoom.setVisibility(View.GONE);
			contenttitle.setText(content_title[flag].toUpperCase());
			content.setText("" + content_detail[flag]);
		} else {
			// The first page stays on screen, so flag stays on it.
			flag = 0;
			Toast.makeText(getBaseContext(), "No more content here",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.book_content, menu);
		return true;
	}

	// Fetching the value of a string resource by its name
	private String getStringResourceByName(String aString) {
		String packageName = getPackageName();
		int resId = getResources().getIdentifier(aString, "string", packageName);
		return getString(resId);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// Call onTouchEvent of SimpleGestureFilter class
		this.detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

	@Override
	public void onSwipe(int direction) {
		// direction codes come from SimpleGestureFilter
		switch (direction) {
		case SimpleGestureFilter.SWIPE_LEFT:
			next();
			break;
		case SimpleGestureFilter.SWIPE_RIGHT:
			Back();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDoubleTap() {
	}

	/**
	 * Start the play
	 */
	void StartMediaPlayer() {
		// Setting voicecheck to false makes the next tap on the hear button pause instead of
		// start.
		voicecheck = false;
		// A paused player resumes where it stopped.
		if (player != null) {
			player.start();
			return;
		}
		String s = songname[flag];
		System.out.println("S +" + s + "title name " + title);
		// The song name must match a raw resource name.
		int resID = getResources().getIdentifier(s, "raw", getPackageName());
		System.out.println("S +" + resID);
		player = MediaPlayer.create(this, resID);
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float actualVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The player volume follows the current music volume. A stream at 5 of 15 plays at about
		// 0.33.
		float volume = actualVolume / maxVolume;
		player.setLooping(true);
		player.setVolume(volume, volume);
		player.start();
	}

	/**
	 * Stoping the Player
	 */
	void StopMedia() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	/**
	 * pausing the media
	 */
	void PauseMedia() {
		if (player != null) {
			// The next tap on the hear button goes back to StartMediaPlayer.
			voicecheck = true;
			player.pause();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		displayInterstitial();
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		displayInterstitial();
	}

	/* Invoke displayInterstitial() when you are ready to display an interstitial. */
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitialAd.isLoaded()) {

			interstitialAd.show();

		}
	}

}
