/*
 * Opens the options screen from the menu's Options button and checks that the seek bar and the
 * sound box read and write the music stream volume, and that Back finishes the screen.
 */
package com.brasadex.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Test;

public class OptionsActivityTest extends BaseActivityTest {

	@Test
	public void volumeBarAndSoundBoxSetTheMusicStreamAndBackCloses() {
		MainActivity menu = menu();
		AudioManager audio = (AudioManager) menu.getSystemService(Context.AUDIO_SERVICE);
		// The volume is set to 7 before the screen opens, so the bar's starting position and the
		// checked box can be held against it.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		click(menu.getWindow().getDecorView(), R.id.optionsBtn);
		OptionsActivity options = next(menu, OptionsActivity.class);
		View screen = options.findViewById(android.R.id.content);
		SeekBar volume = options.findViewById(R.id.volumeSeekBar);
		assertEquals(7, volume.getProgress());
		assertTrue(((CheckBox) options.findViewById(R.id.soundCheckBox)).isChecked());

		// setProgress from code fires the listener too, so the stream follows to 4.
		volume.setProgress(4);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Unchecking writes zero while the bar stays at 4, so the second click brings the stream
		// back to 4.
		click(screen, R.id.soundCheckBox);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		click(screen, R.id.soundCheckBox);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		click(screen, R.id.backBtn);
		assertTrue(options.isFinishing());
	}
}
