/*
 * Stand-in for the news API, which can't be reached here: a small HTTP server on 127.0.0.1 that
 * answers GET <base>top-headlines for the query shapes the fragments send ("sources", or
 * "country" with "category") from its own data file, articles.json beside it. Article and image
 * addresses in that file are paths on this server. Point the app at it with the system property
 * newsapi.url = baseUrl().
 */
package newsapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Serves articles.json, read once at construction, at /v2/top-headlines on a free local port,
 * filtering each request by its query.
 */
public class NewsApiServer {
    final HttpServer server;
    final JSONArray data;

    public NewsApiServer() throws Exception {
        try (InputStream in = NewsApiServer.class.getResourceAsStream("articles.json")) {
            data = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v2/top-headlines", this::topHeadlines);
        server.start();
    }

    public String baseUrl() {
        return host() + "/v2/";
    }

    public void stop() {
        server.stop(0);
    }

    String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void topHeadlines(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        JSONArray articles = new JSONArray();
        try {
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.getJSONObject(i);
                // Unlike the real API, apiKey and paging are ignored, sources wins over country
                // and category rather than being refused, and a missing country gives an empty
                // list, not an error.
                boolean match = query.containsKey("sources")
                        ? Arrays.asList(query.get("sources").split(",")).contains(entry.getJSONObject("source").optString("id"))
                        : entry.getString("country").equals(query.get("country"))
                                && (!query.containsKey("category") || entry.getString("category").equals(query.get("category")));
                if (match) {
                    JSONObject article = new JSONObject(entry.toString());
                    article.remove("country");
                    article.remove("category");
                    article.put("url", host() + article.getString("url"));
                    String image = article.optString("urlToImage");
                    if (image.startsWith("/")) {
                        article.put("urlToImage", host() + image);
                    }
                    articles.put(article);
                }
            }
            byte[] body = new JSONObject().put("status", "ok").put("totalResults", articles.length())
                    .put("articles", articles).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        }
    }
}
