/*
 * Lets the player set the music stream volume with a seek bar and turn sound off or on with a
 * check box, both writing straight to the system AudioManager. The bar's range and starting
 * position come from the stream's maximum and current volume, and the box starts checked when that
 * volume is above zero. Unchecking writes zero while the bar keeps its position, so checking again
 * restores the bar's value; the back button only finishes the screen.
 */
package com.brasadex.biblequiz;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * The Class OptionsActivity: sound on or off and the volume of the music stream, on which the
 * app's media players play.
 */
public class OptionsActivity extends Activity implements OnClickListener {

	AudioManager audio;
	SeekBar volumeSeekBar;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options);
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		volumeSeekBar = (SeekBar) findViewById(R.id.volumeSeekBar);
		// The maximum is set before the progress so the current volume lies inside the bar's range
		// when it is placed.
		volumeSeekBar.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeSeekBar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The listener is attached after the starting progress is set, so opening the screen does
		// not write the volume back.
		volumeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// fromUser is not checked, so a setProgress call from code also changes the stream
				// volume.
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		final CheckBox soundCheckBox = (CheckBox) findViewById(R.id.soundCheckBox);
		soundCheckBox.setChecked(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
		soundCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Example: with the bar at 4, unchecking writes 0 and checking again writes 4.
				audio.setStreamVolume(AudioManager.STREAM_MUSIC,
						isChecked ? volumeSeekBar.getProgress() : 0, 0);
			}
		});

		findViewById(R.id.backBtn).setOnClickListener(this);
	}

	public void onClick(final View v) {
		finish();
	}
}
