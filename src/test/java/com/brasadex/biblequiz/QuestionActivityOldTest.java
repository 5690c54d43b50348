/*
 * Plays the older quiz reached from the menu's Play button, with three hearts and a score taken
 * from seconds left. It checks question numbering, the refusal to go on without a choice, the
 * result dialog with its reference, hearts lost to wrong answers and to time-out, pausing and
 * quitting to the menu with the statics reset, and the end screen and stored high score after the
 * third lost heart. The hearts and total are static and outlive activities, so the base class
 * resets them before each test.
 */
package com.brasadex.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.brasadex.biblequiz.db.DBHelper;
import com.brasadex.biblequiz.quiz.Question;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class QuestionActivityOldTest extends BaseActivityTest {

	static QuestionActivityOld play() {
		return next(menuAfterPlay(), QuestionActivityOld.class);
	}

	/**
	 * A heart is lost by a wrong answer followed by OK on the result dialog.
	 */
	static void loseHeart(QuestionActivityOld quiz) {
		answer(quiz, false);
		click(dialog(), R.id.ok);
	}

	@Test
	public void playScoresRightAnswersAndEndsAtTheThirdLostHeart() {
		QuestionActivityOld quiz = play();
		View screen = quiz.findViewById(android.R.id.content);
		Question first = ReflectionHelpers.getField(quiz, "currentQ");
		assertEquals("Question No.: 1", text(screen, R.id.numq));
		assertTrue(text(screen, R.id.question).equalsIgnoreCase(first.getQuestion()));

		click(screen, R.id.nextBtn);
		assertEquals("Please select an answer.", ShadowToast.getTextOfLatestToast());

		passSeconds(6);
		int secondsLeft = timer(screen);
		// 30 - 6 = 24 seconds left, within a tick.
		assertEquals(24, secondsLeft, 1);
		answer(quiz, true);
		View reference = dialog();
		// A right answer adds the seconds left on the clock to the total.
		assertEquals(secondsLeft, QuestionActivityOld.totalscore);
		assertEquals("You got it right!", text(reference, R.id.rw));
		// The result dialog text is the answer, a newline, then the reference the database holds
		// for that question.
		assertEquals(first.getAnswer() + "\n" + new DBHelper(quiz).getReference(first.getQuestion()), text(reference, R.id.text));
		click(reference, R.id.ok);
		assertEquals("Question No.: 2", text(screen, R.id.numq));
		// The next question starts the clock again at 30.
		assertEquals(30, timer(screen), 1);

		answer(quiz, false);
		assertEquals("Incorrect!", text(dialog(), R.id.rw));
		assertEquals(2, QuestionActivityOld.hearts);
		click(dialog(), R.id.ok);

		// Running out the 30 seconds counts as a wrong answer: the same Incorrect dialog and one
		// more heart lost.
		passSeconds(31);
		assertEquals("Incorrect!", text(dialog(), R.id.rw));
		assertEquals(1, QuestionActivityOld.hearts);
		click(dialog(), R.id.ok);

		// The third lost heart ends the game on the end screen.
		loseHeart(quiz);
		next(quiz, EndgameActivity.class);
	}

	@Test
	public void pauseAndQuitGoBackToTheMenu() {
		QuestionActivityOld quiz = play();
		// The pause button leaves for the menu.
		click(quiz.findViewById(android.R.id.content), R.id.btnpause);
		next(quiz, MainActivity.class);

		quiz = play();
		QuestionActivityOld.hearts = 1;
		QuestionActivityOld.totalscore = 12;
		// Back asks first; yes finishes, opens the menu and resets hearts to 3 and the total to 0.
		quiz.onBackPressed();
		click(dialog(), R.id.yes);
		assertTrue(quiz.isFinishing());
		next(quiz, MainActivity.class);
		assertEquals(3, QuestionActivityOld.hearts);
		assertEquals(0, QuestionActivityOld.totalscore);
	}

	@Test
	public void gameOverKeepsTheBestTotalAndFinishOpensTheMenu() {
		QuestionActivityOld quiz = play();
		passSeconds(10);
		String secondsLeft = text(quiz.findViewById(android.R.id.content), R.id.timerValue);
		answer(quiz, true);
		click(dialog(), R.id.ok);
		for (int heart = 0; heart < 3; heart++)
			loseHeart(quiz);

		EndgameActivity endgame = next(quiz, EndgameActivity.class);
		View screen = endgame.findViewById(android.R.id.content);
		// endgameResult shows the count of right answers, 1, while the time score and total both
		// equal the seconds left at that answer.
		assertEquals("1", text(screen, R.id.endgameResult));
		assertEquals(secondsLeft, text(screen, R.id.timescore));
		assertEquals(secondsLeft, text(screen, R.id.total));

		// Finish clears the total and opens a menu that shows the new high score.
		click(screen, R.id.finishBtn);
		assertEquals(0, QuestionActivityOld.totalscore);
		assertEquals(secondsLeft, next(endgame, MainActivity.class).tvhs.getText().toString());
		// Setting up another end screen with the total back at 0 must leave the stored high score
		// unchanged.
		Robolectric.setupActivity(EndgameActivity.class);
		assertEquals(secondsLeft, "" + quiz.getSharedPreferences("com.brasadex.biblequiz", Context.MODE_PRIVATE).getInt("highscore", 0));
	}
}
