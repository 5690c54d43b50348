/*
 * Holds shared integer codes for four difficulty levels and four menu buttons, plus four string
 * names for options, category, difficulty and round count.
 */
package com.brasadex.biblequiz.quiz;

public class Constants {
	
	// Game settings
	public static final int EASY = 1;
	public static final int MEDIUM = 2;
	public static final int HARD = 3;
	public static final int EXTREME = 4;
	
	/**
	 * Button codes reuse the values 1 to 4, the same as the difficulty codes, so a bare number
	 * alone cannot tell which group it belongs to.
	 */
	public static final int PLAYBUTTON = 1;
	public static final int ABOUTBUTTON = 2;
	public static final int OPTIONSBUTTON = 3;
	public static final int CATEGORYBUTTON = 4;
	
	public static final String OPTIONS = "OPTIONS";
	public static final String CATEGORY = "CATEGORY";
	public static final String DIFFICULTY = "DIFFICULTY";
	public static final String NUM_ROUNDS = "NUM_ROUNDS";

}
