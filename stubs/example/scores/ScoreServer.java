// Stand-in for the game's score server (the host OurLeaderboards posts to): keeps the reported scores per hardness, answers the top lists.
package example.scores;

import com.pelsatix.engine.AesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens on a free loopback port and points the JVM's HTTP proxy (http.proxyHost/http.proxyPort) at itself, so the
 * game's request for the named host comes here. A report is the form field r: the game's AesCipher over its JSON.
 */
public class ScoreServer implements HttpHandler {
    public record Score(String user, int s, int t) {
    }

    static final int LIMIT = 10, WEEK = 7 * 86400;
    /** Every score received, by hardness 0..4. */
    public final List<List<Score>> scores = new ArrayList<>();
    /** The players' names by user id. */
    public final Map<String, String> names = new HashMap<>();
    /** While set, every report is answered 500 and nothing is kept. */
    public volatile boolean failing;
    final AesCipher cipher = new AesCipher("REPLACE_WITH_32_CHAR_SECRET_KEY!");

    public static ScoreServer start() throws IOException {
        ScoreServer server = new ScoreServer();
        for (int h = 0; h < 5; h++) server.scores.add(new ArrayList<Score>());
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/_api/ttj_v2.php", server);
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(http.getAddress().getPort()));
        return server;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] out = new byte[0];
        int status = 500;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!failing && body.startsWith("r=")) {
                out = answer(new JSONObject(cipher.decrypt(body.substring(2)))).getBytes(StandardCharsets.UTF_8);
                status = 200;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        exchange.sendResponseHeaders(status, out.length > 0 ? out.length : -1);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    String answer(JSONObject report) throws Exception {
        String user = report.getString("userId");
        if (!report.isNull("userName")) names.put(user, report.getString("userName"));
        JSONObject hardnesses = report.getJSONObject("hardnesses");
        for (String h : hardnesses.keySet()) {
            JSONArray sent = hardnesses.getJSONObject(h).getJSONArray("scores");
            for (int i = 0; i < sent.length(); i++)
                scores.get(Integer.parseInt(h)).add(new Score(user, sent.getJSONObject(i).getInt("s"), sent.getJSONObject(i).getInt("t")));
        }
        JSONObject answer = new JSONObject().put("ok", 1).put("limit", LIMIT);
        if (report.optInt("get") == 1) {
            int now = (int) (System.currentTimeMillis() / 1000);
            answer.put("topWeek", top(user, now - WEEK)).put("topTotal", top(user, 0));
        }
        return answer.toString();
    }

    /** Each player's best (lowest) time since the given second, per hardness; the asking player's rows carry no name. */
    JSONArray top(String self, int since) throws Exception {
        JSONArray top = new JSONArray();
        for (List<Score> list : scores) {
            Map<String, Integer> best = new HashMap<>();
            for (Score s : list) if (s.t() >= since) best.merge(s.user(), s.s(), Math::min);
            List<Map.Entry<String, Integer>> ranked = new ArrayList<>(best.entrySet());
            ranked.sort(Map.Entry.comparingByValue());
            JSONArray rows = new JSONArray();
            for (Map.Entry<String, Integer> e : ranked.subList(0, Math.min(LIMIT, ranked.size()))) {
                JSONObject row = new JSONObject().put("s", e.getValue());
                if (!e.getKey().equals(self)) row.put("n", names.getOrDefault(e.getKey(), e.getKey()));
                rows.put(row);
            }
            top.put(new JSONObject().put("scores", rows));
        }
        return top;
    }
}
