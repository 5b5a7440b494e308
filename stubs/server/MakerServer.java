/*
 * Stand-in for the maker's server (a game's server is not rebuilt; this one answers from what it
 * is sent). The app keeps its own URLs: the JVM's http.proxyHost/http.proxyPort point them here,
 * and requests arrive with the original host in the absolute URI.
 *   .../score.aspx?id=&score=&name=  stores the score and answers its rank
 *   .../score.aspx?id=&top=N         answers name#score#... best first, N at most
 *   .../master.aspx?...              answers master.txt from the server's folder
 *   .../feedback.aspx?...            stores the feedback
 *   .../update.apk                   serves update.apk from the server's folder
 * Run: java -cp target/classes server.MakerServer [port] [folder]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakerServer implements HttpHandler {
	private final HttpServer server;
	private final File folder;
	private final Map<String, List<Object[]>> scores = new HashMap<String, List<Object[]>>();
	private final List<String> feedback = new ArrayList<String>();

	public MakerServer(int port, File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		File folder = new File(args.length > 1 ? args[1] : "stubs/server");
		MakerServer server = new MakerServer(port, folder);
		server.start();
		System.out.println("Stand-in server on 127.0.0.1:" + server.getPort() + " answering from " + folder);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public synchronized List<String> getFeedback() {
		return new ArrayList<String>(feedback);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		byte[] body;
		if (path.endsWith("/score.aspx")) {
			body = score(query).getBytes("UTF-8");
		} else if (path.endsWith("/master.aspx")) {
			body = Files.readAllBytes(new File(folder, "master.txt").toPath());
		} else if (path.endsWith("/feedback.aspx")) {
			synchronized (this) {
				feedback.add(query.get("Email") + ": " + query.get("Feedback"));
			}
			body = "1".getBytes("UTF-8");
		} else if (path.endsWith("/update.apk")) {
			body = Files.readAllBytes(new File(folder, "update.apk").toPath());
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Stores a score and answers its rank, or answers the best N of the game's id. */
	private synchronized String score(Map<String, String> query) {
		String id = query.get("id");
		if (!scores.containsKey(id)) {
			scores.put(id, new ArrayList<Object[]>());
		}
		List<Object[]> list = scores.get(id);
		if (query.containsKey("top")) {
			StringBuilder answer = new StringBuilder();
			int top = Integer.parseInt(query.get("top"));
			for (int i = 0; i < list.size() && i < top; i++) {
				answer.append(i > 0 ? "#" : "").append(list.get(i)[0]).append('#').append(list.get(i)[1]);
			}
			return answer.toString();
		}
		int score = Integer.parseInt(query.get("score"));
		int rank = 0;
		while (rank < list.size() && (Integer) list.get(rank)[1] >= score) {
			rank++;
		}
		list.add(rank, new Object[] { query.get("name"), score });
		return Integer.toString(rank + 1);
	}

	private static Map<String, String> parseQuery(String rawQuery) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
				}
			}
		}
		return query;
	}
}
