package com.brasadex.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brasadex.biblequiz.quiz.Question;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app's screens as the app joins them: the menu, and each screen that another starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseActivityTest {

	/**
	 * The quiz counters are static and outlive each test, so they are reset before every one.
	 */
	@Before
	public void resetGame() {
		// Minute-long sounds: the host's player stops the clock after two dozen loops of a short one.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
		QuestionActivityOld.hearts = 3;
		QuestionActivityOld.totalscore = 0;
		QuestionActivityMix.cons = 0;
	}

	static MainActivity menu() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The menu after its Play button, which makes the current game. */
	static MainActivity menuAfterPlay() {
		MainActivity menu = menu();
		click(menu.getWindow().getDecorView(), R.id.playBtn);
		return menu;
	}

	/** Builds the activity that {@code from} started last, which must be of the given type. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Checks the right answer, or a wrong one, on a quiz screen and presses Next; returns the question. */
	static Question answer(Activity quiz, boolean right) {
		// Reads the private field currentQ, so renaming it breaks every quiz test.
		Question q = ReflectionHelpers.getField(quiz, "currentQ");
		for (int id : new int[] { R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4 }) {
			RadioButton option = quiz.findViewById(id);
			// Matching ignores case; with right false, every option other than the answer gets
			// checked in turn.
			if (option.getText().toString().equalsIgnoreCase(q.getAnswer()) == right)
				option.setChecked(true);
		}
		click(quiz.findViewById(android.R.id.content), R.id.nextBtn);
		return q;
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		// Runs what the click posted on the main looper before the test goes on.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void passSeconds(int seconds) {
		// Moves the paused looper's clock, firing the timers due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static int timer(View screen) {
		// Throws NumberFormatException once the timer reads its end text instead of a number.
		return Integer.parseInt(text(screen, R.id.timerValue));
	}

	/**
	 * Null when the latest dialog is dismissed; throws if no dialog was ever shown.
	 */
	static View dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
	}
}
