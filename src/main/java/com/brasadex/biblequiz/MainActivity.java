/*
 * Main menu: it plays looping background music, shows the saved high score from the
 * "com.brasadex.biblequiz" preferences and routes the play, options, leaderboard and exit buttons.
 * Play loads a question set from the bundled database into a new GamePlay kept on the application
 * object, where the quiz and end screens read it back. When no player name is saved, a dialog asks
 * for one and posts the Wi-Fi MAC address, the name and the high score to a score server. The name
 * is stored only if the reply carries a body.
 */
package com.brasadex.biblequiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brasadex.biblequiz.db.DBHelper;
import com.brasadex.biblequiz.quiz.Constants;
import com.brasadex.biblequiz.quiz.GamePlay;
import com.brasadex.biblequiz.quiz.Question;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * The Class MainActivity.
 */
public class MainActivity extends Activity implements OnClickListener {

	/** The button. */
	private Button button;

	/** The mp. */
	MediaPlayer mp;

	/** The context. */
	final Context context = this;

	/** 
	 * The text views.
	 *
	 */
	TextView welcome,t1,t2,t3,tvhs;

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maininterface);

		// The player is created in onCreate and released only in onDestroy; onPause and
		// onBackPressed just stop it, and nothing here starts it again after a stop.
		mp = MediaPlayer.create(this, R.raw.wings2);
		mp.setLooping(true);
		mp.start();

		final Button playBtn = (Button) findViewById(R.id.playBtn);
		playBtn.setOnClickListener(this);

		final Button settingsBtn = (Button) findViewById(R.id.optionsBtn);
		settingsBtn.setOnClickListener(this);

		final Button leader = (Button) findViewById(R.id.leaderboard);
		leader.setOnClickListener(this);

		button = (Button) findViewById(R.id.exitBtn);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(final View arg0) {


				// The exit confirmation is built from the confirmquit layout on each click and
				// cannot be cancelled by back or an outside touch, so the player must press yes or
				// no.
				final Dialog dlg = new Dialog(MainActivity.this);
				final LayoutInflater layoutInflater = (LayoutInflater) MainActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View vv = layoutInflater.inflate(R.layout.confirmquit,
						null, false);			

				final Button no = (Button) vv.findViewById(R.id.no);
				no.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dlg.dismiss();
					}
				});

				final Button yes = (Button) vv.findViewById(R.id.yes);
				yes.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dlg.dismiss();
						// Yes finishes only this activity; the music player is released later by
						// onDestroy.
						finish();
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
		});		
		
		// The font is loaded from assets on each creation and applied to the labels and the high
		// score, but not to welcome.
		Typeface type = Typeface.createFromAsset(getAssets(),"flatbread.ttf");
				
		welcome = (TextView) findViewById(R.id.welcome);
		
		t1 = (TextView) findViewById(R.id.t1);
		t1.setTypeface(type); 
		t2 = (TextView) findViewById(R.id.t2);
		t2.setTypeface(type);
		t3 = (TextView) findViewById(R.id.t3);
		t3.setTypeface(type);
		
		tvhs = (TextView) findViewById(R.id.tvhs);
		tvhs.setTypeface(type);
		   
	  	SharedPreferences prefs = getSharedPreferences("com.brasadex.biblequiz",Context.MODE_PRIVATE); 	  	
	  	int current_hs = prefs.getInt("highscore", 0);
	  	
	  	tvhs.setText(""+current_hs);
	  	
	  	// A stored 0, which is also what a missing value reads as, shows a placeholder instead of
	  	// a zero score.
	  	if(current_hs==0)
	  		tvhs.setText("--|--");

	  	// This runs last, after welcome has been found, because the name dialog's success path
	  	// writes to welcome.
	  	checkuser();
	}

	public void onClick(final View v) {
		Intent i;

		switch (v.getId()) {
		case R.id.playBtn:
			// Asks the database for 250 questions of the EASY difficulty. The round count
			// below is set to the same 250 whatever number of questions comes back.
			final List<Question> questions = getQuestionSetFromDb(250, Constants.EASY);

			// finish only marks this activity to close; the lines after it still run, building the
			// game and starting the quiz.
			finish();
			final GamePlay c = new GamePlay();
			c.setQuestions(questions);
			c.setNumRounds(250);

			((BibleApplication) getApplication()).setCurrentGame(c);

			i = new Intent(this, QuestionActivityOld.class);
			startActivityForResult(i, Constants.PLAYBUTTON);
			break;

		case R.id.optionsBtn:

			i = new Intent(this, OptionsActivity.class);
			startActivityForResult(i, Constants.OPTIONSBUTTON);
			break;

		case R.id.leaderboard:
	  		i = new Intent(this, Leaderboard.class);
			startActivity(i);
			break;
		}
	}
	
	/**
	 * An IOException from creating the database becomes an Error; an SQLException from opening it
	 * is rethrown unchanged.
	 */
	private List<Question> getQuestionSetFromDb(final int numQuestions, final int diff)
			throws Error {
		// The database is created and then opened before the query. close runs once the list is
		// built, so the caller gets a list that outlives the open database.
		final DBHelper myDbHelper = new DBHelper(this);

		try {
			myDbHelper.createDataBase();
		} catch (final IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
		} catch (final SQLException sqle) {
			throw sqle;
		}

		final List<Question> questions = myDbHelper.getQuestionSet(diff,
				numQuestions);

		myDbHelper.close();

		return questions;
	}

	@Override
	public void onBackPressed() {
		// The music is stopped here as well as in onPause, which will call stop again on the
		// already stopped player.
		mp.stop();
		finish();
	}
	
	public void onPause(){
	    super.onPause();
	    mp.stop();
	}
	
	public void onDestroy(){
	    super.onDestroy();
	    // release comes after super.onDestroy, and mp must not be used after this point.
	    mp.release();
	}
	
	public void checkuser(){	  	 
	  	// The dialog is shown only when "player_name" is missing or empty; comparing with "" while
	  	// ignoring case is simply an emptiness test.
	  	if(getSharedPreferences("com.brasadex.biblequiz",Context.MODE_PRIVATE).getString("player_name", "").equalsIgnoreCase("")){
	  		show_enter_name();  		
	  	}  	
	}
	
	public void show_enter_name(){
		final Dialog dlg = new Dialog(this);
		dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		final LayoutInflater layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View vv = layoutInflater.inflate(R.layout.entername, null, false);	
	
		dlg.setContentView(vv);		
		// Views are looked up through the dialog after setContentView, so they come from the
		// inflated entername layout.
		final Button ok = (Button) dlg.findViewById(R.id.ok);
		final Button cancel = (Button) dlg.findViewById(R.id.cancel);
		final EditText nameet = (EditText)dlg.findViewById(R.id.name);		
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// An empty name only shows a toast and leaves the dialog open. The check does not
				// trim, so a name made only of spaces is accepted.
				if(nameet.getText().toString().equalsIgnoreCase(""))
					Toast.makeText(MainActivity.this, "Please enter your name.", Toast.LENGTH_SHORT).show();
				else{
					// The Wi-Fi MAC address is sent as the player's id; if it is null, macAddr+""
					// sends the text "null".
					WifiManager wifiMan = (WifiManager) MainActivity.this.getSystemService(
						     Context.WIFI_SERVICE);
					WifiInfo wifiInf = wifiMan.getConnectionInfo();
		
					String macAddr = wifiInf.getMacAddress();
					Log.v("", "macaddress: " + macAddr);
						
					String postReceiverUrl = "http://scores.example/biblequiz/adduser.php";
					Log.v("", "postURL: " + postReceiverUrl);
					
					final SharedPreferences prefs = getSharedPreferences("com.brasadex.biblequiz",Context.MODE_PRIVATE);		    	
				    // The locally saved high score, 0 when none is stored, is sent along with the
				    // name.
				    int current_hs = prefs.getInt("highscore", 0);
					
					// HttpClient
					try {
					// The request runs synchronously inside the click handler; any exception,
					// including a network failure, is caught below and only logged.
					HttpClient httpClient = new DefaultHttpClient();

					// post header
					HttpPost httpPost = new HttpPost(postReceiverUrl);

					// add your data
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("id", macAddr+""));
					nameValuePairs.add(new BasicNameValuePair("name", nameet.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("score", current_hs+""));
		

					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					// execute HTTP post request
					HttpResponse response = httpClient.execute(httpPost);
					HttpEntity resEntity = response.getEntity();

					// The welcome text and the saved player_name are updated only when the reply
					// has a body; otherwise nothing is stored, and checkuser will ask again on the
					// next start.
					if (resEntity != null) {	 						     
						welcome.setText("Welcome, "+nameet.getText().toString());
						prefs.edit().putString("player_name", nameet.getText().toString()).commit();
						String responseStr = EntityUtils.toString(resEntity).trim();
						Log.v("", "Response: " +  responseStr);						      				
					}

				} catch (Exception e) {
					Log.e("", "Error: " + e);
				}
				
					// The dialog closes after any non-empty name, whether or not the post
					// succeeded.
					dlg.dismiss();
				}
			}
		});
		
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dlg.dismiss();
			}
		});		
		dlg.show(); 		
	}
	
	public boolean check_user_exist(){
		return false;
	}
}
