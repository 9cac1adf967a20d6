// Stand-in for the project's servers (the app server, the offer/survey-wall server and the
// survey/offer-history server), which can't be reached here: one small HTTP server on this machine.
// Each part answers under its own path from its section of stubs/standin/data.json, keeps what the
// app posts, and refuses what the real server would. pointSettingsHere() points every server
// setting (a system property) at it.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {

    /** One server's part: its path under this server, its settings and its answers. */
    public interface Part {
        String path();

        /** Points the part's settings at its address, which ends in a slash. */
        void pointSettings(String url);

        /** Answers one request whose path is given relative to the part's path. */
        void handle(Request request) throws IOException;
    }

    /** One request, with its query and form fields, and the means to answer it. */
    public static final class Request {
        public final HttpExchange exchange;
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;

        Request(HttpExchange exchange, String path) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public void answer(int status, String contentType, String text) throws IOException {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        public void json(int status, Object json) throws IOException {
            answer(status, "application/json", json.toString());
        }

        public void text(int status, String text) throws IOException {
            answer(status, "text/plain; charset=utf-8", text);
        }
    }

    private static StandInServer shared;

    public final AppServerPart app;
    public final HistoryServerPart history;
    public final WallServerPart wall;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final List<Part> parts = new ArrayList<>();

    private StandInServer(JsonObject data) throws IOException {
        // Listens only on this machine's loopback address, at a port the system picks, so the app
        // reaches it only after pointSettingsHere() replaces the real servers' addresses.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        parts.add(app = new AppServerPart(data.getAsJsonObject("app")));
        parts.add(history = new HistoryServerPart(data.getAsJsonObject("history")));
        parts.add(wall = new WallServerPart(data.getAsJsonObject("wall")));
        for (Part part : parts) {
            server.createContext("/" + part.path() + "/", exchange -> {
                String path = exchange.getRequestURI().getPath().substring(part.path().length() + 2);
                requests.add(exchange.getRequestMethod() + " /" + part.path() + "/" + path);
                Request request = new Request(exchange, path);
                try {
                    part.handle(request);
                } catch (RuntimeException e) {
                    request.text(500, String.valueOf(e));
                } finally {
                    exchange.close();
                }
            });
        }
        server.start();
    }

    /** Starts a server on a free port of this machine with the data of stubs/standin/data.json. */
    public static StandInServer start() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs", "standin", "data.json")), StandardCharsets.UTF_8);
        return new StandInServer(JsonParser.parseString(text).getAsJsonObject());
    }

    /** The one server of this process, started on first use, with every setting pointed at it. */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = start().pointSettingsHere();
        }
        return shared;
    }

    public String url(String partPath) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + partPath + "/";
    }

    /** Sets every server setting of the app to this server's parts. */
    public StandInServer pointSettingsHere() {
        for (Part part : parts) {
            part.pointSettings(url(part.path()));
        }
        return this;
    }

    /** How many requests reached the given method and path, such as "GET /app/surveys". */
    public int count(String request) {
        synchronized (requests) {
            return (int) requests.stream().filter(request::equals).count();
        }
    }

    public void stop() {
        server.stop(0);
    }
}
