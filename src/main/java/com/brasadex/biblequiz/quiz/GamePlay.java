package com.brasadex.biblequiz.quiz;

import java.util.List;

/**
 * The Class GamePlay: the questions of one game, its rounds and its right and wrong answers.
 */
public class GamePlay {

	private List<Question> questions;
	private int numRounds;
	private int right;
	private int wrong;
	/** The number of the question that is up, counted from 1. */
	private int round;

	/**
	 * Must be non-empty before getNextQuestion is called.
	 */
	public void setQuestions(List<Question> questions) {
		this.questions = questions;
	}

	public void setNumRounds(int numRounds) {
		this.numRounds = numRounds;
	}

	public int getNumRounds() {
		return numRounds;
	}

	public int getRight() {
		return right;
	}

	public void incrementRightAnswers() {
		right++;
	}

	public int getWrong() {
		return wrong;
	}

	public void incrementWrongAnswers() {
		wrong++;
	}

	public int getRound() {
		return round;
	}

	/**
	 * Hands out the questions in list order, starting again from the first when the list runs
	 * out, and counts the round.
	 */
	public Question getNextQuestion() {
		// With 2 questions and 3 rounds: first, second, first. An empty list throws
		// ArithmeticException.
		return questions.get(round++ % questions.size());
	}

	public boolean isGameOver() {
		// True as soon as the last round's question has been handed out.
		return round >= numRounds;
	}
}
