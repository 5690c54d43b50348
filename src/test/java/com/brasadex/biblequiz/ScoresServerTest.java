/*
 * Runs registration and the leaderboard against a local HTTP server started before and stopped
 * after each test. get and post talk to it directly, so a test can seed players or read the board
 * without going through the app. The first test covers the name prompt the menu shows on start;
 * the second seeds three players, checks the ranking, then stops the server and expects an empty
 * list.
 */
package com.brasadex.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.ScoresServer;

/** Registration and the leaderboard, against the scores server's stand-in. */
public class ScoresServerTest extends BaseActivityTest {

	/**
	 * A new server per test starts with no players, so registrations from one test never show in
	 * another.
	 */
	HttpServer server;

	@Before
	public void startServer() throws IOException {
		server = ScoresServer.start();
	}

	@After
	public void stopServer() {
		// A delay of 0 stops the server at once without waiting for open exchanges.
		server.stop(0);
	}

	static String get(String page) throws IOException {
		return new String(new URL("http://scores.example/biblequiz/" + page).openStream().readAllBytes());
	}

	static void post(String id, String name, int score) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://scores.example/biblequiz/adduser.php").openConnection();
		connection.setDoOutput(true);
		// The body is form fields id, name and score; the names used here need no URL encoding.
		connection.getOutputStream().write(("id=" + id + "&name=" + name + "&score=" + score).getBytes());
		// getResponseCode sends the request and waits for the answer.
		assertEquals(200, connection.getResponseCode());
	}

	static String row(ListView list, int position) {
		// Renders the row through the adapter with no view to reuse and joins rank, name and score
		// with spaces.
		View row = list.getAdapter().getView(position, null, list);
		return text(row, R.id.rank) + " " + text(row, R.id.name) + " " + text(row, R.id.score);
	}

	@Test
	public void registerAsksForANameOnceAndPostsItWithTheHighScore() throws IOException {
		MainActivity menu = menu();
		// The menu shows the name dialog on start; OK with an empty name gives a toast and keeps
		// the dialog up.
		click(dialog(), R.id.ok);
		assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
		assertNotNull(dialog());
		click(dialog(), R.id.cancel);
		assertNull(dialog());

		// The high score is stored before the next menu so registration sends 35.
		menu.getSharedPreferences("com.brasadex.biblequiz", Context.MODE_PRIVATE).edit().putInt("highscore", 35).commit();
		menu = menu();
		((EditText) dialog().findViewById(R.id.name)).setText("Ruth");
		click(dialog(), R.id.ok);
		assertEquals("Welcome, Ruth", menu.welcome.getText().toString());
		// Registration posts the typed name with the stored high score.
		assertEquals("[{\"name\": \"Ruth\", \"score\": 35}]", get("leaderboard.php"));

		// Once registered, a new menu no longer asks for a name.
		menu();
		assertNull(dialog());
	}

	@Test
	public void leaderboardRanksPlayersBestFirstAndIsEmptyWithoutServer() throws IOException {
		// Posted out of order, so the expected ranking can only come from the server's sort by
		// score, highest first.
		post("a", "Ruth", 20);
		post("b", "Boaz", 90);
		post("c", "Naomi", 55);
		MainActivity menu = menu();
		click(menu.getWindow().getDecorView(), R.id.leaderboard);
		ListView list = next(menu, Leaderboard.class).findViewById(R.id.listView1);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("1 Boaz 90", row(list, 0));
		assertEquals("2 Naomi 55", row(list, 1));
		assertEquals("3 Ruth 20", row(list, 2));

		// With the server stopped the fetch fails, leaving the list empty.
		server.stop(0);
		list = Robolectric.setupActivity(Leaderboard.class).findViewById(R.id.listView1);
		assertEquals(0, list.getAdapter().getCount());
	}
}
