package com.brasadex.biblequiz.quiz;

/**
 * The Class Helper.
 */
public class Helper {

	/**
	 * A short comment on the result, chosen by the share of right answers.
	 */
	public static String getResultComment(int numRight, int numRounds, int difficulty) {
		// numRounds must be above 0; integer division rounds down, so 79.9% counts as 79.
		// Difficulty doesn't change the comment.
		int percentage = numRight * 100 / numRounds;
		if (percentage >= 80)
			return "Excellent! You know your Bible well.";
		else if (percentage >= 50)
			return "Well done!";
		else
			return "Keep reading your Bible and try again.";
	}
}
