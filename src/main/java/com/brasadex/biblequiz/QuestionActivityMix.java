/*
 * Shows one question at a time from the shared GamePlay with four radio-button choices and scores
 * the chosen one, either untimed (mode 0) or with a 30-second countdown (mode 1). In untimed mode
 * each scored answer opens a dialog with the correct answer, then restarts this activity for the
 * next question. In timed mode the next question loads in place. Each answer is recorded per round
 * under "points-<round>" in the "com.android.biblequiz" preferences, and the static cons streak
 * adds 30 seconds after three right answers in a row. The game moves to EndgameActivity when
 * GamePlay reports game over, or through the name dialog shown when the countdown ends.
 */
package com.brasadex.biblequiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brasadex.biblequiz.quiz.GamePlay;
import com.brasadex.biblequiz.quiz.Question;
import com.brasadex.biblequiz.util.Utility;

import java.util.List;

/**
 * The Class QuestionActivityMix.
 */
public class QuestionActivityMix extends Activity implements OnClickListener {

	/** The answer choices. */
	RadioButton c1, c2, c3, c4;

	/** The current question. */
	private Question currentQ;

	/** The current game. */
	private GamePlay currentGame;

	/** The timer value. */
	TextView timerValue;

	/** The pause. */
	private Button pause;

	/** The context. */
	final Context context = this;

	/** The active. */
	static boolean active = false;

	/** The button. */
	private Button button;

	/** The cur. */
	static int cur;

	/**
	 * Timer.
	 */
	private static long startTime = 0;
	/**
	 * Set by start_timer, which posts timeLimitReached through it.
	 */
	Handler handler;

	/**
	 * Created only in timed mode and null otherwise, so every use is guarded by mode == 1 or a
	 * null check.
	 */
	private CountDownTimer countDownTimer;
	/** The mode, from the "x" extra: 1 is timed, 0 untimed. */
	int mode = 0;

	/** The cons. */
	static int cons = 0;
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.questionmix);
		timerValue = (TextView) findViewById(R.id.timerValue);
		// mode defaults to 0 when the "x" extra is absent; the intent built in show_reference
		// carries no extra, so an untimed game stays untimed across restarts.
		mode = getIntent().getIntExtra("x", 0);

		timerValue.setVisibility(View.GONE);

		if (mode == 1) {
			// The countdown runs 30000 ms in total and ticks every 1000 ms; onTick shows and
			// stores the whole seconds left.
			countDownTimer = new MyCountDownTimer(30000, 1000);
			timerValue.setVisibility(View.VISIBLE);
			countDownTimer.start();
		}

		c1 = (RadioButton) findViewById(R.id.answer1);
		c2 = (RadioButton) findViewById(R.id.answer2);
		c3 = (RadioButton) findViewById(R.id.answer3);
		c4 = (RadioButton) findViewById(R.id.answer4);

		currentGame = ((BibleApplication) getApplication()).getCurrentGame();
		// Each instance takes one question from the shared game when it is created, so every
		// restart of this activity advances to the next question.
		currentQ = currentGame.getNextQuestion();

		final Button nextBtn = (Button) findViewById(R.id.nextBtn);
		pause = (Button) findViewById(R.id.btnpause);

		nextBtn.setOnClickListener(this);

		// These are the "com.android.biblequiz" preferences, separate from the
		// "com.brasadex.biblequiz" ones, so "score" and "name" here form a different high score
		// from EndgameActivity's.
		SharedPreferences prefs = getSharedPreferences("com.android.biblequiz",
				Context.MODE_PRIVATE);
		int savedScore = prefs.getInt("score", 0);
		String savedName = prefs.getString("name", "");

		TextView highscore = (TextView) findViewById(R.id.highscore);
		// The high score line is hidden only when both the score and the name are unset; its text
		// is still set afterwards.
		if (savedScore == 0 && savedName.equalsIgnoreCase(""))
			highscore.setVisibility(View.GONE);

		highscore.setText("Highcore: " + savedScore + " (" + savedName + ")");

		setQuestions();

		pause.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// MainActivity is started on top while this activity stays underneath, so onPause
				// runs and shows the pause dialog.
				active = true;
				startActivity(new Intent(QuestionActivityMix.this,
						MainActivity.class));
			}
		});

		button = (Button) findViewById(R.id.quitBtn);
		button.setOnClickListener(new OnClickListener() {

			public void onClick(final View arg0) {

				final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);

				alertDialogBuilder.setTitle("Bible Quiz");
				alertDialogBuilder
						.setMessage("Do you really want to quit?")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int id) {
										if (mode == 1)
											countDownTimer.cancel();

										active = false;
										finish();
										// cons is static and survives this activity, so it is
										// cleared so the next game starts without a streak.
										cons = 0;
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int id) {
										dialog.cancel();
									}
								});

				final AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		});
	}

	/**
	 * Sets the questions.
	 */
	private void setQuestions() {
		// setQuestions reads currentQ and the game's round and right count, so it must run after
		// currentQ has been assigned.
		final String question = Utility.capitalise(currentQ.getQuestion());

		final TextView qText = (TextView) findViewById(R.id.question);
		qText.setText(question);

		// cur is static and holds the round number that was last displayed.
		cur = currentGame.getRound();

		final TextView numq = (TextView) findViewById(R.id.numq);
		numq.setText("Question No.: " + cur);

		final TextView score = (TextView) findViewById(R.id.score);
		score.setText("Score: " + currentGame.getRight());

		// The options list must hold at least four entries, or get(3) throws.
		final List<String> answers = currentQ.getQuestionOptions();
		final TextView option1 = (TextView) findViewById(R.id.answer1);
		// The capitalised text is what the radio button shows; getSelectedAnswer later returns
		// that shown text, and checkAnswer compares it with the answer ignoring case.
		option1.setText(Utility.capitalise(answers.get(0)));
		final TextView option2 = (TextView) findViewById(R.id.answer2);
		option2.setText(Utility.capitalise(answers.get(1)));
		final TextView option3 = (TextView) findViewById(R.id.answer3);
		option3.setText(Utility.capitalise(answers.get(2)));
		final TextView option4 = (TextView) findViewById(R.id.answer4);
		option4.setText(Utility.capitalise(answers.get(3)));
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(final View arg0) {
		// A click with no choice selected does nothing, because checkAnswer returns false in that
		// case.
		if (checkAnswer()) {

			// Game over is checked after the answer has been counted, so the last answer is part
			// of the final score.
			if (currentGame.isGameOver()) {
				if (mode == 1)
					countDownTimer.cancel();
				final Intent i = new Intent(this, EndgameActivity.class);
				startActivity(i);
				finish();
			} else {

				if (mode == 0) {
					// In untimed mode the reference dialog's OK button moves to the next question
					// by restarting the activity.
					show_reference(currentQ.getAnswer());
				} else {
					currentGame = ((BibleApplication) getApplication())
							.getCurrentGame();
					// In timed mode the next question loads in place, and the selection is cleared
					// so the old choice is not scored again.
					currentQ = currentGame.getNextQuestion();
					setQuestions();
					((RadioGroup) findViewById(R.id.group1)).clearCheck();
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Check answer.
	 * 
	 * @return true, if successful
	 */
	private boolean checkAnswer() {
		String ans = getSelectedAnswer();

		if (ans == null) {
			return false;
		} else {
			final SharedPreferences prefs = getSharedPreferences(
					"com.android.biblequiz", Context.MODE_PRIVATE);
			// The comparison ignores case, so the capitalised option text still matches the stored
			// answer.
			if (currentQ.getAnswer().equalsIgnoreCase(ans)) {

				// Each round's result is stored as 1 or 0 under its round number, replacing any
				// value left by an earlier game with the same round.
				prefs.edit()
						.putInt("points-" + currentGame.getRound(), 1)
						.commit();
				
				// Because cons is static, the streak survives the restarts between questions; the
				// bonus below applies only when a countdown exists.
				cons++;
				
				if (cons == 3) {
					cons = 0;
					// the countdown only exists in timed mode
					if (countDownTimer != null) {
						countDownTimer.cancel();
						// remaining is in seconds
						countDownTimer = new MyCountDownTimer(remaining * 1000 + 30000, 1000); 
						timerValue.setVisibility(View.VISIBLE);
						countDownTimer.start();
						Toast.makeText(
								this,
								"You earned additional 30 seconds for answering 3 consecutive correct answers!!",
								Toast.LENGTH_SHORT).show();
					}
				}

				currentGame.incrementRightAnswers();
			} else {
				prefs.edit().putInt("points-" + currentGame.getRound(), 0)
						.commit();
				// A wrong answer breaks the streak, so three right answers in a row are needed
				// again for the bonus.
				cons = 0;
				currentGame.incrementWrongAnswers();
			}
		}
		// True means a choice was made and scored, whether it was right or wrong.
		return true;
	}

	/**
	 * Show_reference.
	 * 
	 * @param answer
	 *            the answer
	 */
	public void show_reference(String answer) {

		// The dialog shows the correct answer text and cannot be cancelled, so OK is the only way
		// forward.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("" + answer);
		builder.setTitle("Reference");
		builder.setCancelable(false);

		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// A fresh instance is started and this one finished in the same click, so
						// isFinishing is already true when onPause runs and no pause dialog
						// appears.
						Intent i = new Intent(QuestionActivityMix.this,
								QuestionActivityMix.class);
						startActivity(i);
						finish();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Gets the selected answer.
	 * 
	 * @return the selected answer
	 */
	private String getSelectedAnswer() {
		String ans;
		// The buttons are checked in order from c1 to c4, and the shown text of the first checked
		// one is returned; null means none is checked.
		if (c1.isChecked()) {
			ans = c1.getText().toString();
		} else if (c2.isChecked()) {
			ans = c2.getText().toString();
		} else if (c3.isChecked()) {
			ans = c3.getText().toString();
		} else if (c4.isChecked()) {
			ans = c4.getText().toString();
		} else {
			ans = null;
		}
		return ans;
	}

	/**
	 * These fields back start_timer's count-up clock; timeSwapBuff stays 0, so the shown time is
	 * simply the time since startTime.
	 */
	long timeInMilliseconds = 0L;
	long timeSwapBuff = 0L;
	long updatedTime = 0L;
	private Handler customHandler = new Handler();
	/**
	 * Whole seconds left at the last countdown tick, used to rebuild the countdown after a pause
	 * or a streak bonus.
	 */
	long remaining = 0;

	/**
	 * Start_timer.
	 */
	public void start_timer() {
		// This timer counts up and, after 120000 ms (two minutes), ends the game through
		// timeLimitReached.
		timerValue.setVisibility(View.VISIBLE);
		// uptimeMillis serves as the base; it does not advance while the device is in deep sleep.
		startTime = SystemClock.uptimeMillis();
		customHandler.postDelayed(updateTimerThread, 0);

		handler = new Handler();
		handler.postDelayed(timeLimitReached, 120000);
	}

	/** The update timer thread. */
	private Runnable updateTimerThread = new Runnable() {

		public void run() {

			timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

			updatedTime = timeSwapBuff + timeInMilliseconds;

			final int secs = (int) (updatedTime / 1000);
			final int mins = secs / 60;
			// Worked example: an updatedTime of 75250 gives secs 75, mins 1 and timeInt 250, shown
			// as 01:15:250.
			final int timeInt = (int) (updatedTime % 1000);

			timerValue.setText("" + String.format("%02d", mins) + ":"
					+ String.format("%02d", secs % 60) + ":"
					+ String.format("%03d", timeInt));
			// The runnable posts itself again with no delay, so it keeps repeating until
			// timeLimitReached removes it.
			customHandler.postDelayed(this, 0);
		}

	};

	/**
	 * Ends the game when the time limit of start_timer is reached.
	 */
	private Runnable timeLimitReached = new Runnable() {
		public void run() {
			// The repeating clock is stopped before a fixed final time is shown and
			// EndgameActivity is opened.
			customHandler.removeCallbacks(updateTimerThread);
			handler.removeCallbacks(timeLimitReached);
			final Toast completed = Toast.makeText(QuestionActivityMix.this,
					"Game Over!", Toast.LENGTH_SHORT);
			completed.show();

			timerValue.setText("01:00:000");

			Intent i = new Intent(QuestionActivityMix.this,
					EndgameActivity.class);
			startActivity(i);
			finish();
		}
	};

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	protected void onPause() {
		super.onPause();
		// The countdown stops while paused. The pause dialog appears on every onPause, including
		// when another activity is started, but not when this one is finishing.
		if (mode == 1)
			countDownTimer.cancel();
		if (!isFinishing())
			show_pause();
	}

	/**
	 * Show_pause.
	 */
	public void show_pause() {
		// Unlike the other dialogs this one keeps the default cancelable setting, and leaving it
		// with the back key does not restart the countdown.
		final Dialog dlg = new Dialog(QuestionActivityMix.this);

		final LayoutInflater layoutInflater = (LayoutInflater) QuestionActivityMix.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View v = layoutInflater.inflate(R.layout.pausedaw, null, false);

		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(v);

		final Button resume = (Button) dlg.findViewById(R.id.resume);
		final Button quit = (Button) dlg.findViewById(R.id.quit);

		resume.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dlg.dismiss();
				// Unless time is up, the countdown goes on from the time left at the last tick,
				// which can be up to a second low.
				if (mode == 1 && !timerValue.getText().toString().equals("Time's up!")) {
					countDownTimer.cancel();
					countDownTimer = new MyCountDownTimer(remaining * 1000, 1000);
					countDownTimer.start();
				}
			}

		});

		quit.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Quitting from the pause dialog clears the same static state as the quit
				// confirmation.
				active = false;
				finish();
				cons = 0;
			}
		});

		dlg.show();
	}

	/**
	 * My count down timer.
	 */
	public class MyCountDownTimer extends CountDownTimer {
		/**
		 * My count down timer.
		 * 
		 * @param startTime
		 *            the startTime
		 * @param interval
		 *            the interval
		 */
		public MyCountDownTimer(final long startTime, final long interval) {
			super(startTime, interval);
		}

		/*
		 * (non-Javadoc)
		 * @see android.os.CountDownTimer#onFinish()
		 */
		@Override
		public void onFinish() {
			// The "Time's up!" text also acts as a marker that the resume button checks, so a
			// finished countdown is not restarted.
			timerValue.setText("Time's up!");

			final Toast completed = Toast.makeText(QuestionActivityMix.this,
					"Game Over!", Toast.LENGTH_SHORT);
			completed.show();

			final Dialog dlg = new Dialog(QuestionActivityMix.this);

			final LayoutInflater layoutInflater = (LayoutInflater) QuestionActivityMix.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The name dialog cannot be cancelled, so the player must enter a name to leave the
			// game.
			final View v = layoutInflater.inflate(R.layout.name, null, false);

			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(v);
			dlg.setCanceledOnTouchOutside(false);
			dlg.setCancelable(false);

			dlg.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);

			final TextView name = (TextView) v.findViewById(R.id.name);
			final Button ok = (Button) v.findViewById(R.id.ok);

			ok.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (name.getText().toString().equalsIgnoreCase(""))
						Toast.makeText(QuestionActivityMix.this,
								"Please type your name!", Toast.LENGTH_SHORT)
								.show();
					else {

						final SharedPreferences prefs = getSharedPreferences(
								"com.android.biblequiz", Context.MODE_PRIVATE);
						final int savedScore = prefs.getInt("score", 0);

						// This high score counts right answers only and is replaced only when
						// strictly beaten; the name is written in a second, separate commit.
						if (currentGame.getRight() > savedScore) {
							prefs.edit().putInt("score", currentGame.getRight())
									.commit();
							prefs.edit().putString("name",
									name.getText().toString()).commit();
						}

						// EndgameActivity opens whether or not a new high score was set.
						final Intent i = new Intent(QuestionActivityMix.this,
								EndgameActivity.class);
						startActivity(i);
						finish();
					}
				}
			});

			dlg.show();
		}

		/*
		 * (non-Javadoc)
		 * @see android.os.CountDownTimer#onTick(long)
		 */
		@Override
		public void onTick(final long millisUntilFinished) {
			// Integer division drops the fraction, so 29500 ms left shows 29 and sets remaining to
			// 29.
			timerValue.setText("" + millisUntilFinished / 1000);
			remaining = millisUntilFinished / 1000;
		}

	}
}
