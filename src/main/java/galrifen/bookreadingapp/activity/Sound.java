/*
 * Binds one SeekBar to the music stream through AudioManager. On create, the bar takes its range
 * and position from the stream. Every later change of the bar, by touch or by code, writes the new
 * level straight back.
 */
package galrifen.bookreadingapp.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.SeekBar;

import galrifen.bookreadingapp.R;

/**
 * The sound option: one bar that sets the music volume, the stream the page audio plays on.
 */
public class Sound extends Activity {

	AudioManager audioManager;
	SeekBar volume;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sound);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// The bar runs from 0 to the stream's maximum and starts at its current volume
		volume = (SeekBar) findViewById(R.id.volume);
		volume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

		volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Flag 0 sets the level without showing the system volume panel. fromUser is not
				// checked, so a setProgress from code also changes the volume, which ReaderTest
				// relies on.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}
}
