/*
 * Fetches the player list from the scores server over HTTP, parses the body as a JSON array and
 * shows each entry as a row with a rank, the name and the score. The rank comes only from the
 * position in the array, so the order the server sends is the ranking. Any failure in the request
 * or the parsing is logged, and the list then shows whatever rows were built before it, which may
 * be none.
 */
package com.brasadex.biblequiz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class Leaderboard: the registered players from the scores server, best first, ranked.
 */
public class Leaderboard extends Activity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderboard);

		// Made before the try so the adapter below still gets a list when the request or parsing
		// throws; with no server the screen shows zero rows.
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(new HttpGet(
					"http://scores.example/biblequiz/leaderboard.php"));
			// The server lists the players best first.
			JSONArray players = new JSONArray(EntityUtils.toString(response.getEntity()));
			for (int i = 0; i < players.length(); i++) {
				JSONObject player = players.getJSONObject(i);
				Map<String, String> row = new HashMap<String, String>();
				// Rank is the array position plus one: index 2 shows as "3".
				row.put("rank", "" + (i + 1));
				// getString throws when a key is missing, which leaves the loop through the catch
				// below and keeps the rows already added.
				row.put("name", player.getString("name"));
				row.put("score", player.getString("score"));
				rows.add(row);
			}
		} catch (Exception e) {
			Log.e("", "Error: " + e);
		}

		// The keys rank, name and score fill, in that order, the three text views of each row
		// layout.
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(new SimpleAdapter(this, rows, R.layout.tabitem,
				new String[] { "rank", "name", "score" },
				new int[] { R.id.rank, R.id.name, R.id.score }));
	}
}
