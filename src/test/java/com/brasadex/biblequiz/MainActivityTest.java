/*
 * Checks the main menu: its Play label, the looping background music, the high score display with
 * and without a stored value, and that the exit dialog closes the app only on yes.
 */
package com.brasadex.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;

public class MainActivityTest extends BaseActivityTest {

	@Test
	public void startShowsMenuPlaysMusicAndHighScore() {
		MainActivity activity = menu();
		assertEquals("Play", text(activity.getWindow().getDecorView(), R.id.playBtn));
		assertTrue(activity.mp.isPlaying());
		assertTrue(activity.mp.isLooping());
		// With no stored highscore the menu shows this placeholder.
		assertEquals("--|--", activity.tvhs.getText().toString());

		// commit writes synchronously, so the menu built on the next line already reads 42.
		activity.getSharedPreferences("com.brasadex.biblequiz", Context.MODE_PRIVATE).edit().putInt("highscore", 42).commit();
		assertEquals("42", menu().tvhs.getText().toString());
	}

	@Test
	public void exitAsksAndOnlyYesCloses() {
		MainActivity activity = menu();
		activity.findViewById(R.id.exitBtn).performClick();
		// click idles the main looper after the click, so the dialog's dismissal has run before
		// the null check.
		click(dialog(), R.id.no);
		assertNull(dialog());
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.exitBtn).performClick();
		click(dialog(), R.id.yes);
		assertTrue(activity.isFinishing());
	}
}
