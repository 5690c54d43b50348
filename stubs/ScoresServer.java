/*
 * Stand-in for the game's scores server, which can't be had here: a small HTTP server on
 * 127.0.0.1:80 that keeps the registered players in memory.
 *   POST /biblequiz/adduser.php  form fields id, name, score: stores the player (the same id
 *                                replaces the earlier one) and answers with a line about it.
 *   GET  /biblequiz/leaderboard.php  the players as a JSON array of {"name", "score"}, best first.
 * Run it with: java stubs/ScoresServer.java
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoresServer {

	record Player(String name, int score) {
	}

	public static void main(String[] args) throws IOException {
		start();
	}

	public static HttpServer start() throws IOException {
		Map<String, Player> players = new HashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/biblequiz/adduser.php", exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] pair = field.split("=", 2);
				if (pair.length == 2)
					form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
			}
			Player player = new Player(form.get("name"), Integer.parseInt(form.get("score")));
			synchronized (players) {
				players.put(form.get("id"), player);
			}
			answer(exchange, "Added " + player.name() + " with score " + player.score() + "\n");
		});
		server.createContext("/biblequiz/leaderboard.php", exchange -> {
			List<Player> board;
			synchronized (players) {
				board = new ArrayList<>(players.values());
			}
			board.sort(Comparator.comparingInt(Player::score).reversed());
			List<String> rows = new ArrayList<>();
			for (Player player : board)
				rows.add("{\"name\": \"" + player.name().replace("\\", "\\\\").replace("\"", "\\\"") + "\", \"score\": " + player.score() + "}");
			answer(exchange, "[" + String.join(", ", rows) + "]");
		});
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
