package com.brasadex.biblequiz.quiz;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Class Question: a question, its answer and three wrong options.
 */
public class Question {

	private final String question;
	private final String answer;
	private final String option1, option2, option3;

	public Question(String question, String answer, String option1, String option2, String option3) {
		this.question = question;
		this.answer = answer;
		this.option1 = option1;
		this.option2 = option2;
		this.option3 = option3;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	/**
	 * The answer and the three wrong options, in a shuffled order.
	 */
	public List<String> getQuestionOptions() {
		// The list has fixed size: shuffling works, adding or removing throws.
		List<String> options = Arrays.asList(answer, option1, option2, option3);
		// The order is new on each call, so a caller must keep the list it showed.
		Collections.shuffle(options);
		return options;
	}
}
