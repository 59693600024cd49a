/*
 * Stand-in server (not a real service): one HTTP server on 127.0.0.1 that stands in for every
 * remote host the app calls (the app backend, WeChat's sns API, the OCR API, translation, the
 * translate config list). The app's HTTP code (app.net.HttpClient) sends a request for
 * https://<host>/<path> to <base>/<host>/<path> when the system property "scanner.server" holds
 * <base>. Each group of endpoints registers its own paths here.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** The system property that points the app's HTTP code at this server. */
    public static final String PROPERTY = "scanner.server";

    public interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private final HttpServer server;

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free port of 127.0.0.1 and points the app at it. */
    public static StandInServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        StandInServer standIn = new StandInServer(http);
        BackendEndpoints.register(standIn);
        TranslateEndpoints.register(standIn);
        OcrEndpoints.register(standIn);
        http.start();
        System.setProperty(PROPERTY, standIn.baseUrl());
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves https://host/path (and anything below it) with the handler. */
    public void route(String host, String path, Handler handler) {
        // Unlike the real hosts, each reached over HTTPS under its own name, every host here is
        // only a path prefix on one plain-HTTP server.
        server.createContext("/" + host + path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                reply(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(PROPERTY);
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** The query's parameters, decoded; a raw '+' or '%' that does not decode is kept as it is. */
    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    public static void reply(HttpExchange exchange, int code, String type, String text) throws IOException {
        reply(exchange, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    public static void reply(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
