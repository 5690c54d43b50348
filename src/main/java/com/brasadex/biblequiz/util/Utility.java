package com.brasadex.biblequiz.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasadex.biblequiz.quiz.Question;

import java.util.List;

public class Utility {

	/**
	 * capitalize the first character of the string
	 */
	public static String capitalise(String text) {
		// Null and empty input are returned unchanged, so substring(0, 1) is never reached on an
		// empty string.
		if (text == null || text.length() == 0)
			return text;
		else {
			return text.substring(0, 1).toUpperCase() + text.substring(1);
		}
	}
	
	/**
	 * Builds a summary of the first questions and their answers,
	 * marking the ones with no stored points with "***".
	 */
	public static String getAnswers(List<Question> questions, int length, Context context) {
		int index = 1;
		StringBuffer sb = new StringBuffer();
		// length must not exceed questions.size(), or get(i) throws IndexOutOfBoundsException.
		for (int i = 0; i < length; i++) {
			Question ques = questions.get(i);
			sb.append("Q").append(index).append(") ").append(ques.getQuestion()).append("? \n");

			//A stored score of zero marks the answer as wrong
			SharedPreferences preferences = context.getSharedPreferences("com.android.biblequiz", Context.MODE_PRIVATE);
			// Keys are 1-based: the first question reads "points-1". A missing key defaults to 0,
			// so it is marked like a wrong answer.
			int value = preferences.getInt("points-"+(i+1), 0);
			if(value == 0){
				sb.append("Answer: ").append(String.format("%s ***", ques.getAnswer())).append("\n\n");
			}else {
				sb.append("Answer: ").append(String.format("%s", ques.getAnswer())).append("\n\n");
			}
			index ++;
		}

		// This legend for the "***" marker is always appended, even when length is 0.
		sb.append("***you got it wrong");
		return sb.toString();
	}

}
