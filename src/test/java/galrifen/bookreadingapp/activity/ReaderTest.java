/*
 * Checks the book reader, BookContent, under Robolectric on the Birds book. The tests cover
 * turning pages by buttons and by swipes, the picture zoom, and page audio with its player. They
 * also cover the end of the book leading to EndOfBookActivity and the quiz, and the sound button
 * leading to the volume screen. The controller is kept so one test can drive the reader through
 * pause, stop and destroy.
 */
package galrifen.bookreadingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import galrifen.bookreadingapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	/**
	 * Kept beyond setup so closingTheBookStopsItsAudio can end the activity's lifecycle.
	 */
	private ActivityController<BookContent> controller;
	private BookContent reader;

	@Before
	public void openBirds() {
		// The shadow player needs media info for every source it prepares; each source gets a 100
		// ms clip that is ready at once.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookContent.class).putExtra("bookname", "Birds");
		controller = Robolectric.buildActivity(BookContent.class, intent).setup();
		reader = controller.get();
	}

	private String pageTitle() {
		return ((TextView) reader.findViewById(R.id.contenttitle)).getText().toString();
	}

	private void click(int id) {
		reader.findViewById(id).performClick();
	}

	/**
	 * Sends down, move and up events 20 ms apart straight to the activity. The short span makes
	 * the movement fast enough for the gesture detector to see a fling.
	 */
	private void swipe(float fromX, float fromY, float toX, float toY) {
		long down = SystemClock.uptimeMillis();
		reader.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		reader.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
		reader.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void readsABookToItsEndAndOnToTheQuiz() {
		// The title shows in capitals, while TestAdapterTest reads "The Robin" from the data.
		assertEquals("THE ROBIN", pageTitle());
		assertEquals(reader.getString(R.string.birds_robin), ((TextView) reader.findViewById(R.id.content)).getText().toString());
		assertTrue(reader.findViewById(R.id.scrollbar).getHeight() > 0);
		assertTrue(reader.findViewById(R.id.imagelayout).getBackground() != null);

		// The picture zooms on a tap, and the zoom view hides on the next
		click(R.id.imagelayout);
		assertEquals(View.VISIBLE, reader.findViewById(R.id.imagezoom).getVisibility());
		click(R.id.imagezoom);
		assertEquals(View.GONE, reader.findViewById(R.id.imagezoom).getVisibility());

		click(R.id.forward);
		assertEquals("THE DUCK", pageTitle());
		click(R.id.forward);
		assertEquals("THE OWL", pageTitle());
		// Forward on the last page shows a toast, starts the end screen and finishes the reader.
		click(R.id.forward);
		assertEquals("No more content here", ShadowToast.getTextOfLatestToast());
		Intent end = shadowOf(reader).getNextStartedActivity();
		assertEquals(EndOfBookActivity.class.getName(), end.getComponent().getClassName());
		assertTrue(reader.isFinishing());

		EndOfBookActivity endScreen = Robolectric.buildActivity(EndOfBookActivity.class, end).setup().get();
		assertEquals("Birds", ((TextView) endScreen.findViewById(R.id.bookname)).getText().toString());
		endScreen.findViewById(R.id.take_quiz).performClick();
		Intent quiz = shadowOf(endScreen).getNextStartedActivity();
		assertEquals(QuestionQuiz.class.getName(), quiz.getComponent().getClassName());
		assertEquals("Birds", quiz.getStringExtra("bookname"));
		assertTrue(endScreen.isFinishing());
	}

	@Test
	public void backOnTheFirstPageStaysInTheBook() {
		// Previous on the first page only shows a toast; nothing starts and the reader stays open.
		click(R.id.previous);
		assertEquals("No more content here", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(reader).getNextStartedActivity());
		// Still on the first page: its audio and picture, then the next page
		click(R.id.hearaudio);
		assertTrue(reader.player.isPlaying());
		click(R.id.imagelayout);
		assertEquals(View.VISIBLE, reader.findViewById(R.id.imagezoom).getVisibility());
		click(R.id.forward);
		assertEquals("THE DUCK", pageTitle());

		click(R.id.home);
		assertTrue(reader.isFinishing());
	}

	@Test
	public void pageAudioLoopsPausesAndIsMissingOnSomePages() {
		click(R.id.hearaudio);
		assertTrue(reader.player.isPlaying());
		// The audio loops until it is paused.
		assertTrue(reader.player.isLooping());
		MediaPlayer playing = reader.player;
		click(R.id.hearaudio);
		assertFalse(reader.player.isPlaying());
		// A third tap resumes the same player
		click(R.id.hearaudio);
		assertSame(playing, reader.player);
		assertTrue(playing.isPlaying());

		// The next page has no audio, and turning the page stops the last one
		click(R.id.forward);
		// Turning the page clears the player field, so on a page without audio it stays null.
		assertNull(reader.player);
		click(R.id.hearaudio);
		assertEquals("Audio File is not present", ShadowToast.getTextOfLatestToast());
		assertNull(reader.player);
	}

	@Test
	public void closingTheBookStopsItsAudio() {
		click(R.id.hearaudio);
		MediaPlayer playing = reader.player;
		// Pause, stop and destroy run in the order the system would use when closing the screen;
		// the shadow reports END once the player has been released.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
	}

	@Test
	public void swipesLeftAndRightTurnThePagesOthersDoNot() {
		// The left swipe (dx -300, dy 10) goes to the next page. The two mostly vertical swipes
		// (dy -300 and 300) change nothing. The right swipe (dx 300, dy -10) goes back.
		swipe(400, 300, 100, 310);
		assertEquals("THE DUCK", pageTitle());
		swipe(400, 300, 390, 0);
		swipe(400, 300, 420, 600);
		assertEquals("THE DUCK", pageTitle());
		swipe(100, 300, 400, 290);
		assertEquals("THE ROBIN", pageTitle());
	}

	@Test
	public void soundSetsTheMusicVolume() {
		click(R.id.sound);
		Intent intent = shadowOf(reader).getNextStartedActivity();
		assertEquals(Sound.class.getName(), intent.getComponent().getClassName());
		Sound sound = Robolectric.buildActivity(Sound.class, intent).setup().get();
		AudioManager audio = (AudioManager) sound.getSystemService(Context.AUDIO_SERVICE);
		SeekBar volume = (SeekBar) sound.findViewById(R.id.volume);
		// The bar's range and starting position come from the music stream.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
		assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), volume.getProgress());

		// Setting the progress from code fires the listener, which writes the level to the stream.
		volume.setProgress(3);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
