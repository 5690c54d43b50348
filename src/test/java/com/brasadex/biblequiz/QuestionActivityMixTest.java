/*
 * Tests the mixed quiz screen, started directly by an intent whose extra "x" is 0 for untimed and
 * 1 for timed play. The untimed test answers two rounds and checks the reference dialog, per-round
 * points in preferences, the move to the end screen and the answer summary text. The timed test
 * checks the countdown, the bonus for three right answers in a row, the time-out name dialog, the
 * saved best score, and that a finished quiz's clock stops. The last test checks pause, resume,
 * quit and the quit confirmation.
 */
package com.brasadex.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brasadex.biblequiz.quiz.Question;
import com.brasadex.biblequiz.util.Utility;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class QuestionActivityMixTest extends BaseActivityTest {

	/** The mixed quiz, started by an intent once Play on the main menu has made the current game. */
	static ActivityController<QuestionActivityMix> mix(int x) {
		// Play is clicked first so the application holds a current game, which the quiz reads when
		// it starts.
		MainActivity menu = menuAfterPlay();
		Intent intent = new Intent(menu, QuestionActivityMix.class).putExtra("x", x);
		return Robolectric.buildActivity(QuestionActivityMix.class, intent).setup();
	}

	/**
	 * This preferences file differs from the menu's high score file; the quiz's per-round points
	 * and best score are read from here.
	 */
	static SharedPreferences prefs(QuestionActivityMix quiz) {
		return quiz.getSharedPreferences("com.android.biblequiz", Context.MODE_PRIVATE);
	}

	@Test
	public void untimedShowsEachReferenceKeepsPointsAndEndsAtTheRoundCount() {
		QuestionActivityMix quiz = mix(0).get();
		((BibleApplication) quiz.getApplication()).getCurrentGame().setNumRounds(2);
		// With x set to 0 the timer stays hidden.
		assertEquals(View.GONE, quiz.timerValue.getVisibility());

		Question first = answer(quiz, true);
		// A right answer brings an alert titled Reference whose message is the answer text.
		AlertDialog reference = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Reference", shadowOf(reference).getTitle());
		assertEquals(first.getAnswer(), shadowOf(reference).getMessage());
		// Points are kept per round under "points-" plus the round number: 1 for the right answer
		// here, 0 for the wrong one below.
		assertEquals(1, prefs(quiz).getInt("points-1", -1));
		// A touch far outside the dialog must not close it; only its positive button moves the
		// game on.
		reference.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -100, -100, 0));
		assertTrue(reference.isShowing());

		reference.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Each untimed round is a new activity started by the previous one, so the second round is
		// built from the intent the first started.
		QuestionActivityMix second = next(quiz, QuestionActivityMix.class);
		Question last = answer(second, false);
		assertEquals(0, prefs(quiz).getInt("points-2", -1));
		// With the round count set to 2 above, the second answer leads to the end screen.
		next(second, EndgameActivity.class);

		// Each line pair is "Q", the number, a parenthesis, the question with a question mark,
		// then the answer; a wrong answer gets three stars and the closing note.
		assertEquals("Q1) " + first.getQuestion() + "? \nAnswer: " + first.getAnswer() + "\n\n"
				+ "Q2) " + last.getQuestion() + "? \nAnswer: " + last.getAnswer() + " ***\n\n***you got it wrong",
				Utility.getAnswers(Arrays.asList(first, last), 2, quiz));
	}

	@Test
	public void timedGivesBonusTimeAndKeepsTheBestScoreAtTimesUp() {
		QuestionActivityMix quiz = mix(1).get();
		View screen = quiz.findViewById(android.R.id.content);
		assertEquals(View.VISIBLE, quiz.timerValue.getVisibility());
		passSeconds(10);
		// Ten seconds in, the clock shows 20, so it starts at 30; the delta of 1 allows for a tick
		// boundary.
		assertEquals(20, timer(screen), 1);

		for (int i = 0; i < 3; i++)
			answer(quiz, true);
		assertEquals("You earned additional 30 seconds for answering 3 consecutive correct answers!!",
				ShadowToast.getTextOfLatestToast());
		// Three right answers in a row add 30 seconds: about 20 + 30, with the delta absorbing a
		// tick.
		assertEquals(49, timer(screen), 1);

		// Fifty more seconds run the clock out.
		passSeconds(50);
		assertEquals("Time's up!", text(screen, R.id.timerValue));
		// OK with an empty name is refused with a toast and the dialog stays up.
		click(dialog(), R.id.ok);
		assertEquals("Please type your name!", ShadowToast.getTextOfLatestToast());
		((EditText) dialog().findViewById(R.id.name)).setText("Anna");
		click(dialog(), R.id.ok);
		// The stored score is the count of right answers, 3.
		assertEquals(3, prefs(quiz).getInt("score", 0));
		next(quiz, EndgameActivity.class);

		// A fresh timed quiz shows the stored best score with the name typed at time-out.
		assertEquals("Highcore: 3 (Anna)", text(mix(1).get().findViewById(android.R.id.content), R.id.highscore));

		// A one-round game ends after one answer; 31 seconds later the timer must not show
		// time-out, so the finished quiz's clock no longer runs.
		quiz = mix(1).get();
		((BibleApplication) quiz.getApplication()).getCurrentGame().setNumRounds(1);
		answer(quiz, true);
		next(quiz, EndgameActivity.class);
		passSeconds(31);
		assertEquals(View.VISIBLE, quiz.timerValue.getVisibility());
		assertNotEquals("Time's up!", quiz.timerValue.getText().toString());
	}

	@Test
	public void pauseDialogStopsTheClockResumesOrQuitsAndQuitButtonAsksFirst() {
		ActivityController<QuestionActivityMix> controller = mix(1);
		View screen = controller.get().findViewById(android.R.id.content);
		passSeconds(10);
		// Pausing shows the pause dialog, and the 40 seconds spent paused must not count.
		controller.pause();
		passSeconds(40);
		click(dialog(), R.id.resume);
		assertNull(dialog());
		assertFalse(controller.get().isFinishing());
		passSeconds(5);
		// 30 - 10 - 5 = 15 expected, with the delta of 1 covering a tick.
		assertEquals(14, timer(screen), 1);
		// Pausing again brings the dialog back; Quit finishes, and the clock must not reach
		// time-out afterwards.
		controller.resume().pause();
		click(dialog(), R.id.quit);
		assertTrue(controller.get().isFinishing());
		passSeconds(31);
		assertNotEquals("Time's up!", text(screen, R.id.timerValue));

		QuestionActivityMix quiz = mix(0).get();
		// The untimed quiz's Quit button asks first, and only the positive button finishes.
		click(quiz.findViewById(android.R.id.content), R.id.quitBtn);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you really want to quit?", shadowOf(confirm).getMessage());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(quiz.isFinishing());
	}
}
