// The replacement server's catalog (stubs/catalog.json), read once, with the JSON helpers the services build answers with.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {

    /** A YouTube video. */
    static final class Video {
        String id;
        String title;
        String artist;
        int seconds;
        long views;
        boolean available = true;
    }

    /** A YouTube playlist. */
    static final class Playlist {
        String id;
        String title;
        List<String> songs = new ArrayList<>();
    }

    final JsonObject root;
    final Map<String, Video> videos = new LinkedHashMap<>();
    final Map<String, Playlist> playlists = new LinkedHashMap<>();

    private Catalog(JsonObject root) {
        this.root = root;
        for (JsonElement e : root.getAsJsonArray("songs")) {
            JsonObject o = e.getAsJsonObject();
            Video v = new Video();
            v.id = o.get("id").getAsString();
            v.title = o.get("title").getAsString();
            v.artist = o.get("artist").getAsString();
            v.seconds = o.get("seconds").getAsInt();
            v.views = o.get("views").getAsLong();
            if (o.has("available")) v.available = o.get("available").getAsBoolean();
            videos.put(v.id, v);
        }
        for (JsonElement e : root.getAsJsonArray("playlists")) {
            JsonObject o = e.getAsJsonObject();
            Playlist p = new Playlist();
            p.id = o.get("id").getAsString();
            p.title = o.get("title").getAsString();
            for (JsonElement s : o.getAsJsonArray("songs")) p.songs.add(s.getAsString());
            playlists.put(p.id, p);
        }
    }

    static Catalog load(Path path) throws IOException {
        return new Catalog(JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** The ids of the backend's own songs. */
    List<String> mp3Ids() {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray("mp3")) ids.add(e.getAsJsonObject().get("id").getAsString());
        return ids;
    }

    JsonObject section(String name) {
        return root.getAsJsonObject(name);
    }

    /** Whether every word of the query is in the text (case-insensitive). */
    static boolean matches(String text, String query) {
        String t = text.toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!word.isEmpty() && !t.contains(word)) return false;
        }
        return true;
    }

    static String duration(int seconds) {
        return (seconds / 60) + ":" + String.format(Locale.ROOT, "%02d", seconds % 60);
    }

    // JSON building: o("k", v, "k2", v2), a(v, v2), runs("text").

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(j(item));
        return a;
    }

    static JsonArray list(List<?> items) {
        return a(items.toArray());
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) return list((List<?>) v);
        throw new IllegalArgumentException(String.valueOf(v));
    }

    static JsonObject runs(String text) {
        return o("runs", a(o("text", text)));
    }
}
