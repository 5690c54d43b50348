/*
 * Shows the result of the game held by the application object: the count of right answers, a score
 * equal to that count times the static QuestionActivityOld.totalscore, and totalscore itself. It
 * then saves that score as the high score if it beats the stored one. The finish button zeroes
 * totalscore and returns to MainActivity, and the back key is swallowed, so that button is the
 * only way to leave.
 */
package com.brasadex.biblequiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.brasadex.biblequiz.quiz.Constants;
import com.brasadex.biblequiz.quiz.GamePlay;
import com.brasadex.biblequiz.quiz.Helper;

/**
 * The Class EndgameActivity.
 */
public class EndgameActivity extends Activity implements OnClickListener {
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.endgame);

		final GamePlay currentGame = ((BibleApplication) getApplication())
				.getCurrentGame();

		String endgameMessage = "You Got " + currentGame.getRight() + "/"
				+ currentGame.getNumRounds() + ".. ";

		endgameMessage += Helper.getResultComment(currentGame.getRight(),
				currentGame.getNumRounds(), getDifficultySettings());

		TextView result = (TextView) findViewById(R.id.endgameResult);		
		result.setText(""+currentGame.getRight());
				
		TextView total = (TextView) findViewById(R.id.total);
		// Worked example: 7 right answers and a totalscore of 120 show 840 here, and the same
		// product is what is compared and saved as the high score below.
		total.setText(""+currentGame.getRight()*QuestionActivityOld.totalscore);
		
		TextView timescore = (TextView) findViewById(R.id.timescore);
		timescore.setText(""+QuestionActivityOld.totalscore);
   
		Button finishBtn = (Button) findViewById(R.id.finishBtn);
		finishBtn.setOnClickListener(this);
		
		// The high score lives in the "com.brasadex.biblequiz" preferences under "highscore".
		// MainActivity reads the same name and key, so both must stay in step.
		SharedPreferences prefs = getSharedPreferences("com.brasadex.biblequiz",Context.MODE_PRIVATE); 	  	
	  	int current_hs = prefs.getInt("highscore", 0);
	  	int new_hs = currentGame.getRight()*QuestionActivityOld.totalscore;
	  	// The comparison is strictly greater, so an equal score leaves the stored value alone;
	  	// with nothing stored the default 0 means any positive score is saved.
	  	if(new_hs>current_hs)
	  		prefs.edit().putInt("highscore", new_hs).commit();	
	  	
	  	
	}

	/**
	 * Gets the difficulty settings.
	 * 
	 * @return the difficulty settings
	 */
	private int getDifficultySettings() {
		// Difficulty is read from a separate "CATEGORY" preferences file and falls back to
		// Constants.MEDIUM when no "DIFFICULTY" entry exists.
		final SharedPreferences prefs = getSharedPreferences("CATEGORY",
				Context.MODE_PRIVATE);

		return prefs.getInt("DIFFICULTY", Constants.MEDIUM);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning true consumes the back key, so the player cannot go back to the quiz
			// screen from here.
			return true;		
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.finishBtn:
				// totalscore is static and outlives this activity, so it is zeroed here before
				// returning to the main menu.
				QuestionActivityOld.totalscore=0;
				finish();
				startActivity(new Intent(this, MainActivity.class));			
				break;
		}
	}
}
