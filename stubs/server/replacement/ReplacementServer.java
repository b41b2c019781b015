// The replacement server: one HTTP server on loopback that stands in for the app's outside services (its own backend,
// YouTube's web endpoints, radio.net's API and country sites, ipwhois) and serves the media they point at (a short audio
// file and cover images it generates). It works from the small catalog stubs/catalog.json and keeps the backend's state
// (users, playlists, comments, feedback, events) in memory. The app's HTTP clients reach it through the setting
// `music.server` (app/remote/ServerSetting.kt, README "stubs/"), which also sends the host each request was meant for in
// its Host header; that host picks the service here.
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ReplacementServer {

    /** The setting that points the app's HTTP clients here (app.remote.ServerSetting.PROPERTY). */
    public static final String SETTING = "music.server";

    private static ReplacementServer running;

    final HttpServer http;
    final String base;
    final Catalog catalog;
    final Backend backend;
    final YouTube youTube;
    final Radio radio;
    final Media media;

    private ReplacementServer(int port, Catalog catalog) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        this.catalog = catalog;
        media = new Media(this);
        backend = new Backend(this);
        youTube = new YouTube(this);
        radio = new Radio(this);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /**
     * Starts the server on a free loopback port (once; later calls return the same server) with the catalog
     * stubs/catalog.json, and sets the setting `music.server` to it. Returns the port.
     */
    public static synchronized int start() {
        if (running == null) {
            try {
                running = new ReplacementServer(0, Catalog.load(catalogPath()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(SETTING, running.base);
        return running.port();
    }

    /** Stops the server (and drops its state); the setting is cleared, so the code's own hosts stay. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
        System.clearProperty(SETTING);
    }

    /** The running server's base URL, e.g. http://127.0.0.1:41234. */
    public static synchronized String baseUrl() {
        return running == null ? null : running.base;
    }

    /** The running server's backend state (what tests check after a call). */
    public static synchronized Backend backend() {
        return running == null ? null : running.backend;
    }

    /** From the command line: `java replacement.ReplacementServer [port]`; runs until stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ReplacementServer server = new ReplacementServer(port, Catalog.load(catalogPath()));
        System.out.println("replacement server on " + server.base + " (set -D" + SETTING + "=" + server.base + ")");
        Thread.currentThread().join();
    }

    int port() {
        return http.getAddress().getPort();
    }

    static Path catalogPath() {
        String path = System.getProperty("music.catalog");
        if (path != null) return Paths.get(path);
        Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
        while (dir != null && !Files.exists(dir.resolve("stubs/catalog.json"))) dir = dir.getParent();
        if (dir == null) throw new IllegalStateException("stubs/catalog.json not found");
        return dir.resolve("stubs/catalog.json");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        Reply reply;
        try {
            reply = route(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "text/plain", String.valueOf(e));
        }
        if (reply == null) reply = Reply.text(404, "text/plain", "not found: " + request.host + request.path);
        reply.send(exchange, request);
    }

    private Reply route(Request r) throws IOException {
        String host = r.host;
        if (r.path.startsWith("/media/") || r.path.startsWith("/vi/") || r.path.startsWith("/logo/")
                || r.path.startsWith("/stream/")) {
            return media.handle(r);
        }
        if (host.equals("api.example")) return backend.handle(r);
        if (host.endsWith("youtube.com") || host.endsWith("googleapis.com")) return youTube.handle(r);
        if (host.equals("prod.radio-api.net")) return radio.api(r);
        if (host.startsWith("www.radio.") || host.endsWith(".radio.net")) return radio.site(r);
        if (host.equals("ipwhois.app")) return backend.ipwhois(r);
        return null;
    }

    /** One request: the host it was meant for, path, query and body. */
    static final class Request {
        final String method;
        final String host;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String h = exchange.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
            path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toByteArray();
            }
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        JsonElement json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        String clientAddress() {
            return exchange.getRemoteAddress().getAddress().getHostAddress();
        }
    }

    /** An answer: status, type and bytes. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply text(int status, String type, String text) {
            return new Reply(status, type, text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(JsonElement json) {
            return text(200, "application/json; charset=utf-8", json.toString());
        }

        /** Sends it; byte ranges are honoured for GET (players and downloaders ask for them). */
        void send(HttpExchange exchange, Request request) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            int from = 0;
            int to = bytes.length - 1;
            int code = status;
            String range = request.header("Range");
            if (status == 200 && range.startsWith("bytes=") && bytes.length > 0) {
                String[] parts = range.substring(6).split("-", -1);
                from = parts[0].isEmpty() ? 0 : Math.min(Integer.parseInt(parts[0]), bytes.length);
                if (parts.length > 1 && !parts[1].isEmpty()) to = Math.min(Integer.parseInt(parts[1]), bytes.length - 1);
                if (from > to) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                    exchange.sendResponseHeaders(416, -1);
                    exchange.close();
                    return;
                }
                code = 206;
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            }
            int length = bytes.length == 0 ? 0 : to - from + 1;
            if (request.method.equals("HEAD")) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
                exchange.sendResponseHeaders(code, -1);
            } else {
                exchange.sendResponseHeaders(code, length == 0 ? -1 : length);
                try (OutputStream out = exchange.getResponseBody()) {
                    // ?pace=<ms>: a slow connection, 4 KB each <ms> (downloads are paused and resumed on it)
                    long pace = request.q("pace").isEmpty() ? 0 : Long.parseLong(request.q("pace"));
                    for (int at = from; at < from + length; at += 4096) {
                        out.write(bytes, at, Math.min(4096, from + length - at));
                        if (pace > 0) { out.flush(); java.util.concurrent.locks.LockSupport.parkNanos(pace * 1_000_000); }
                    }
                }
            }
            exchange.close();
        }
    }

    static JsonObject object(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
