/*
 * Unit checks of the quiz rules below the screens: GamePlay's round counting and wrap-around, the
 * database's per-difficulty question sets and references, and Helper's three result comments.
 */
package com.brasadex.biblequiz.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brasadex.biblequiz.db.DBHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizRulesTest {

	@Test
	public void gamePlayCountsRoundsAndStartsOverWhenTheQuestionsRunOut() {
		Question first = new Question("who built the ark", "Noah", "Moses", "Abraham", "David");
		Question second = new Question("who killed his brother Abel", "Cain", "Seth", "Lamech", "Esau");
		GamePlay game = new GamePlay();
		game.setQuestions(Arrays.asList(first, second));
		// Two questions for three rounds, so the third call wraps to the first: index 2 % 2 = 0.
		game.setNumRounds(3);

		assertSame(first, game.getNextQuestion());
		assertEquals(1, game.getRound());
		assertSame(second, game.getNextQuestion());
		assertFalse(game.isGameOver());
		assertSame(first, game.getNextQuestion());
		assertEquals(3, game.getRound());
		// The game is over once round reaches numRounds: 3 >= 3.
		assertTrue(game.isGameOver());
	}

	@Test
	public void questionSetHoldsOnlyItsDifficultyUpToTheLimit() throws Exception {
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		// The database is built from the assets script only when its file does not exist yet.
		db.createDataBase();
		db.openDataBase();
		List<String> easy = new ArrayList<String>();
		// 250 is above the number of easy questions, so the whole set of 31 comes back; the limit
		// itself is checked with 5.
		for (Question q : db.getQuestionSet(1, 250))
			easy.add(q.getQuestion());
		assertEquals(31, easy.size());
		assertEquals(5, db.getQuestionSet(1, 5).size());
		List<Question> harder = db.getQuestionSet(2, 250);
		assertEquals(3, harder.size());
		// The query filters on difficulty, so no harder question appears among the easy ones.
		for (Question q : harder)
			assertFalse(easy.contains(q.getQuestion()));

		assertEquals("Genesis 6:14", db.getReference("who built the ark"));
		// A question that is not in the table gives null.
		assertNull(db.getReference("who built the tower"));
		db.close();
	}

	@Test
	public void resultCommentFollowsTheShareOfRightAnswers() {
		// 9 of 10 is 90, at least 80; 6 of 10 is 60, in the 50 to 79 band; 2 of 10 is 20, below
		// 50.
		String best = Helper.getResultComment(9, 10, Constants.EASY);
		String middle = Helper.getResultComment(6, 10, Constants.EASY);
		String worst = Helper.getResultComment(2, 10, Constants.EASY);
		assertNotEquals(best, middle);
		assertNotEquals(middle, worst);
		assertNotEquals(best, worst);
	}
}
