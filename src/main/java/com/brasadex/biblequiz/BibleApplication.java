package com.brasadex.biblequiz;

import android.app.Application;

import com.brasadex.biblequiz.quiz.GamePlay;

/**
 * The Class BibleApplication, which holds the current game across activities.
 */
public class BibleApplication extends Application {

	/** The current game. */
	private GamePlay currentGame;

	/**
	 * Null until a game is set; the field lasts only as long as the app process.
	 */
	public GamePlay getCurrentGame() {
		return currentGame;
	}

	public void setCurrentGame(final GamePlay currentGame) {
		this.currentGame = currentGame;
	}
}
