// Stand-in for the remote questions service: GET /pe/<category>/?format=json[&order=random&limit=N]
// answers the JSON array that the data file (a JSON object of category arrays) holds for that
// category, shuffled and cut when asked; an unknown category answers 404. Arguments: port, data file.
package server;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuestionsServer {
    private static final Pattern LIMIT = Pattern.compile("(?:^|&)limit=(\\d+)");

    /** Serves on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port, String dataFile) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/pe/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            JSONArray entries = path.length > 2 ? data.optJSONArray(path[2]) : null;
            byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
            int status = 404;
            if (entries != null) {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < entries.length(); i++) {
                    list.add(entries.opt(i));
                }
                if (query.contains("order=random")) {
                    Collections.shuffle(list);
                }
                Matcher limit = LIMIT.matcher(query);
                if (limit.find()) {
                    list = list.subList(0, Math.min(list.size(), Integer.parseInt(limit.group(1))));
                }
                body = new JSONArray(list).toString().getBytes(StandardCharsets.UTF_8);
                status = 200;
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("questions server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
