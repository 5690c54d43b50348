/*
 * Runs one timed multiple-choice question at a time. A 30-second countdown drives the timer text,
 * the progress bar and a tick sound, while the player checks one of four radio options and presses
 * next. The answer is scored into the static hearts and totalscore and the game's right/wrong
 * counters, then a non-cancelable dialog shows the answer and its reference. The dialog's OK
 * button either ends the game when hearts reach zero or loads the next question and restarts the
 * same timer. Leaving through pause, the back confirmation or onPause finishes the screen, cancels
 * the timer and opens MainActivity.
 */
package com.brasadex.biblequiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brasadex.biblequiz.db.DBHelper;
import com.brasadex.biblequiz.quiz.GamePlay;
import com.brasadex.biblequiz.quiz.Question;
import com.brasadex.biblequiz.util.Utility;

import java.util.List;

public class QuestionActivityOld extends Activity implements View.OnClickListener {

	/**
	 * Set true by the pause button; being static, it outlives this activity instance.
	 */
	static boolean active = false;
	static boolean next = true;
	/**
	 * Lives shared across instances because static: a wrong answer or a timeout takes one,
	 * reaching 0 when OK is pressed on the result dialog ends the game and restores 3, and the
	 * quit confirmation also restores 3.
	 */
	static int hearts = 3;
	/**
	 * Sum of the seconds showing on the timer at each correct answer; reset to 0 only by the quit
	 * confirmation, so it carries into later games otherwise.
	 */
	static int totalscore=0;
	private Button button;
	RadioButton c1, c2, c3, c4;
	private Button pause;
	LinearLayout layoutleft, layoutminus;
	private CountDownTimer countDownTimer;
	/**
	 * The 30 seconds here match pb's max of 30, so the progress set on each tick equals the
	 * remaining whole seconds.
	 */
	private final long startTime = 30 * 1000;
	private final long interval = 1 * 1000;
	ProgressBar pb;
	private boolean timerHasStarted = false;
	TextView tvcorrect, tvwrong, tvhearts, tvscore;
	private GamePlay currentGame;
	private Question currentQ;
	final Context context = this;
	ImageView minus;
	int x = 0;
	TextView timerValue;
	long timeInMilliseconds = 0L, timeSwapBuff = 0L, updatedTime = 0L;
	RadioGroup rd;
	MediaPlayer mp, mptick, mpcompleteanswer, mpwrong, mpcorrect;
	Handler handler;
	/**
	 * Set only on the game-over path so onPause does not redirect to MainActivity while
	 * EndgameActivity is being opened.
	 */
	boolean gameover = false;

	/**
	 * The countdown is started before the question and options are filled in. The five clip
	 * players created here are released in onDestroy.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);
		mp = MediaPlayer.create(this, R.raw.button_click);
		mp.setLooping(false);
		mptick = MediaPlayer.create(this, R.raw.tick);
		mptick.setLooping(false);
		mpcompleteanswer = MediaPlayer.create(this, R.raw.completeanswer);
		mpcompleteanswer.setLooping(false);
		mpwrong = MediaPlayer.create(this, R.raw.wrong);
		mpwrong.setLooping(false);
		mpcorrect = MediaPlayer.create(this, R.raw.correct_sound);
		mpcorrect.setLooping(false);
		timerValue = (TextView) this.findViewById(R.id.timerValue);
		Typeface type = Typeface.createFromAsset(getAssets(), "flatbread.ttf");
		timerValue.setTypeface(type);
		countDownTimer = new MyCountDownTimer(startTime, interval);
		countDownTimer.start();
		layoutleft = (LinearLayout) findViewById(R.id.layoutleft);
		layoutminus = (LinearLayout) findViewById(R.id.layoutminus);
		c1 = (RadioButton) findViewById(R.id.answer1);
		c2 = (RadioButton) findViewById(R.id.answer2);
		c3 = (RadioButton) findViewById(R.id.answer3);
		c4 = (RadioButton) findViewById(R.id.answer4);
		// The option listeners only play the click sound; which option is checked is read later by
		// getSelectedAnswer.
		c1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks
				mp.start();

			}
		});
		c2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks
				mp.start();

			}
		});
		c3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks
				mp.start();

			}
		});
		c4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks
				mp.start();

			}
		});
		currentGame = ((BibleApplication) getApplication()).getCurrentGame();
		// currentQ holds the question whose answer is checked; it is replaced only when OK is
		// pressed on the result dialog.
		currentQ = currentGame.getNextQuestion();
		Button nextBtn = (Button) findViewById(R.id.nextBtn);
		pause = (Button) findViewById(R.id.btnpause);
		nextBtn.setOnClickListener(this);
		tvhearts = (TextView) findViewById(R.id.tvhearts);
		tvhearts.setText("" + hearts);
		tvscore = (TextView) findViewById(R.id.tvscore);
		tvscore.setText("" + totalscore);

		tvcorrect = (TextView) findViewById(R.id.tvcorrect);
		tvwrong = (TextView) findViewById(R.id.tvwrong);
		tvcorrect.setText("" + currentGame.getRight());
		tvwrong.setText("" + currentGame.getWrong());
		pb = (ProgressBar) findViewById(R.id.pb);
		Drawable customDrawable = getResources().getDrawable(
				R.drawable.custom_progressbar);
		pb.setProgressDrawable(customDrawable);
		pb.setMax(30);
		rd = (RadioGroup) findViewById(R.id.group1);
		setQuestions();
		pause.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Marks a pause and ends this question before handing over to MainActivity, so
				// onPause does not start it a second time.
				next = false;
				active = true;
				finish();
				countDownTimer.cancel();
				startActivity(new Intent(QuestionActivityOld.this,MainActivity.class));


			}
		});
		minus = (ImageView) findViewById(R.id.minus);
	}

	/**
	 * The score label is right answers times 100 (4 right shows "Score: 400") and is separate from
	 * totalscore. The options come from indexes 0 to 3 of getQuestionOptions, so that list needs
	 * at least four entries.
	 */
	private void setQuestions() {
		String question = Utility.capitalise(currentQ.getQuestion());
		TextView qText = (TextView) findViewById(R.id.question);
		qText.setText(question);
		int cur = currentGame.getRound();
		TextView numq = (TextView) findViewById(R.id.numq);
		numq.setText("Question No.: " + cur);
		TextView score = (TextView) findViewById(R.id.score);

		score.setText("Score: " + currentGame.getRight() * 100);

		List<String> answers = currentQ.getQuestionOptions();
		TextView option1 = (TextView) findViewById(R.id.answer1);
		option1.setText(Utility.capitalise(answers.get(0)));
		TextView option2 = (TextView) findViewById(R.id.answer2);
		option2.setText(Utility.capitalise(answers.get(1)));
		TextView option3 = (TextView) findViewById(R.id.answer3);
		option3.setText(Utility.capitalise(answers.get(2)));
		TextView option4 = (TextView) findViewById(R.id.answer4);
		option4.setText(Utility.capitalise(answers.get(3)));

	}

	/**
	 * Handles the next button. checkAnswer both checks that an option is chosen and records the
	 * result. The timer is cancelled before the dialog opens so onFinish cannot also take a heart
	 * for this question.
	 */
	public void onClick(View arg0) {
		// Lookup selected answer
		mp.start();

		if (!checkAnswer()) {
			mpcompleteanswer.start();
			Toast.makeText(this, "Please select an answer.", Toast.LENGTH_SHORT).show();
		} else {
			countDownTimer.cancel();
			// equalsIgnoreCase compares the stored answer with the option label as displayed.
			show_reference(currentQ.getAnswer(),currentQ.getQuestion(), currentQ.getAnswer().equalsIgnoreCase(getSelectedAnswer()));

		}

	}
	
	/**
	 * Back opens a non-cancelable confirmation instead of leaving. The timer keeps running while
	 * it is shown. "No" only dismisses it. "Yes" resets hearts to 3 and totalscore to 0, then
	 * returns to MainActivity.
	 */
	public void onBackPressed(){


		final Dialog dlg = new Dialog(this);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View vv = inflater.inflate(R.layout.confirmquit, null, false);
		Button no = (Button) vv.findViewById(R.id.no);
		no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

		Button  yes = (Button) vv.findViewById(R.id.yes);
		yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.dismiss();
				hearts = 3;
				totalscore=0;
				finish();
				countDownTimer.cancel();
				startActivity(new Intent(QuestionActivityOld.this,MainActivity.class));
			}
		});

		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(vv);
		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(false);
		dlg.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dlg.show();


	}

	/**
	 * Returns false only when no option is checked. Otherwise it records the result as a side
	 * effect: a correct pick adds the seconds on the timer to totalscore and counts a right
	 * answer, while a wrong pick counts a wrong answer and takes a heart.
	 */
	private boolean checkAnswer() {
		boolean goodToGo = false;
		String answer = getSelectedAnswer();
		if (answer == null) {
			goodToGo = false;
		} else {
			if (currentQ.getAnswer().equalsIgnoreCase(answer)) {
				// The timer text holds the whole seconds written by onTick; answering correctly
				// while it reads 12 adds 12.
				totalscore += Integer.parseInt(timerValue.getText().toString());
				currentGame.incrementRightAnswers();
			} else {
				currentGame.incrementWrongAnswers();
				hearts -= 1;
			}
			goodToGo = true;

		}
		return goodToGo;
	}

	/**
	 * Called from the next button, the timer's onFinish and the end of show_minus's fade-out. The
	 * correct flag selects the sound, message and background colour. The dialog cannot be
	 * dismissed except through OK.
	 */
	public void show_reference(String answer, String question, boolean correct) {
		DBHelper db = new DBHelper(QuestionActivityOld.this);
		final Dialog dlg = new Dialog(this);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View vv = inflater.inflate(R.layout.reference, null, false);
		Button ok = (Button) vv.findViewById(R.id.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.dismiss();	
				// Both a wrong answer and a timeout take the heart before this dialog opens, so a
				// count of 0 here means the question just answered used the last life.
				if(hearts==0){
					gameover = true;
					hearts = 3;
					Intent i=new Intent(QuestionActivityOld.this,EndgameActivity.class);
					startActivity(i);
					countDownTimer.cancel();
					finish();
				}
				else{
					// Restores the white colour that onFinish sets to red on timeout.
					timerValue.setTextColor(Color.WHITE);
					next = true;
					// slideanim ends by calling updatestats, so the stats labels are refreshed on
					// this path only after an answer that was not correct.
					if (!correct) {

						slideanim();

					}
					// Cancel followed by start restarts the same timer from the full 30 seconds.
					// The game is read again from the application before the next question is
					// taken.
					countDownTimer.cancel();
					currentGame = ((BibleApplication) getApplication())
							.getCurrentGame();
					currentQ = currentGame.getNextQuestion();
					setQuestions();
					rd.clearCheck();
					countDownTimer.start();
				}

			}
		});
		LinearLayout color = (LinearLayout) vv.findViewById(R.id.color);

		TextView text = (TextView) vv.findViewById(R.id.text);
		
		// The reference is looked up by the question text; a null result shows the answer
		// alone, otherwise the answer with the returned text on a second line.
		if(db.getReference(question)==null){
			text.setText(""+answer);
		}
		else{
		
			text.setText(answer+"\n"+db.getReference(question));	
		}
		TextView rw = (TextView) vv.findViewById(R.id.rw);
		if (correct) {
			mpcorrect.start();
			rw.setText("You got it right!");
			color.setBackgroundColor(Color.parseColor("#01c675"));

		} else {
			
			mpwrong.start();
			rw.setText("Incorrect!");
			color.setBackgroundColor(Color.parseColor("#f56c72"));
		}

		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dlg.setContentView(vv);
		
		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(false);
		dlg.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dlg.show();

	}

	/**
	 * Checks the options in order and returns the label of the first checked one, or null when
	 * none is checked, which checkAnswer treats as no answer. rd.clearCheck after each question
	 * makes null the starting state.
	 */
	private String getSelectedAnswer() {
		if (c1.isChecked()) {
			return c1.getText().toString();
		} else if (c2.isChecked()) {
			return c2.getText().toString();
		} else if (c3.isChecked()) {
			return c3.getText().toString();
		} else if (c4.isChecked()) {
			return c4.getText().toString();
		} else {
			return null;
		}
	}

	/**
	 * Any pause other than game over or an already finishing screen, such as the app going to the
	 * background, ends the round and opens MainActivity, so a question cannot keep running unseen.
	 */
	protected void onPause() {
		super.onPause();
		if (!gameover && !isFinishing()) {
			finish();
			countDownTimer.cancel();
			startActivity(new Intent(QuestionActivityOld.this,MainActivity.class));
		}
	}

	/**
	 * Releases the five players created in onCreate; none of them may be started after this.
	 */
	protected void onDestroy() {
		super.onDestroy();
		mp.release();
		mptick.release();
		mpcompleteanswer.release();
		mpwrong.release();
		mpcorrect.release();
	}

	/**
	 * Fades the minus image in, then out, then opens the result dialog, using the current
	 * selection to decide correctness.
	 */
	public void show_minus() {

		Animation animationFadeIn = AnimationUtils.loadAnimation(this,
				R.anim.fadein);
		Animation animationFadeOut = AnimationUtils.loadAnimation(this,
				R.anim.fadeout);
		animationFadeIn.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				minus.startAnimation(animationFadeOut);
			}

		});
		minus.startAnimation(animationFadeIn);

		animationFadeOut.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				show_reference(currentQ.getAnswer(),currentQ.getQuestion(),
						currentQ.getAnswer().equalsIgnoreCase(getSelectedAnswer()));
			}

		});

	}

	/**
	 * Copies the static hearts and totalscore and the game's right and wrong counts into the stat
	 * labels.
	 */
	public void updatestats() {
		tvhearts.setText("" + hearts);
		tvscore.setText("" + totalscore);
		tvcorrect.setText("" + currentGame.getRight());
		tvwrong.setText("" + currentGame.getWrong());

	}

	/**
	 * An inner class so that its callbacks can reach the activity's views, currentQ and the static
	 * hearts.
	 */
	public class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		/**
		 * A timeout counts as wrong: it takes a heart directly but does not add to the game's
		 * wrong count. It then shows "--" in red and opens the dialog with correct false, so OK
		 * runs slideanim.
		 */
		@Override
		public void onFinish() {
			// Skip answer, mark as wrong
			hearts -= 1;
			timerValue.setText("--");
			timerValue.setTextColor(Color.RED);
			show_reference(currentQ.getAnswer(),currentQ.getQuestion(), false);
		}

		public void onTick(long millisUntilFinished) {
			// update GUI once per interval
			mptick.start();
			// Integer division gives whole seconds, so 17400 ms remaining shows 17, and the same
			// value becomes the progress out of 30.
			timerValue.setText("" + millisUntilFinished / 1000);
			pb.setProgress(Math.round(millisUntilFinished / 1000));

		}
	}

	/**
	 * Slides layoutleft out while layoutminus slides in. When layoutminus's slide ends, it slides
	 * back out and is hidden, layoutleft is shown and slid back in, and the stats are refreshed.
	 * The second leg uses freshly loaded Animation objects.
	 */
	public void slideanim() {
		Animation leftright = AnimationUtils.loadAnimation(this,
				R.anim.leftright);
		final Animation leftright2 = AnimationUtils.loadAnimation(this,
				R.anim.leftright);
		final Animation rightleft2 = AnimationUtils.loadAnimation(this,
				R.anim.rightleft);
		Animation rightleft = AnimationUtils.loadAnimation(this, R.anim.rightleft);

		rightleft.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				layoutleft.setVisibility(View.INVISIBLE);
			}
		});
		leftright.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				layoutminus.startAnimation(rightleft2);
				layoutminus.setVisibility(View.INVISIBLE);
				layoutleft.setVisibility(View.VISIBLE);
				layoutleft.startAnimation(leftright2);
				updatestats();

			}
		});
		layoutleft.startAnimation(rightleft);
		layoutminus.setVisibility(View.VISIBLE);
		layoutminus.startAnimation(leftright);

	}
}
