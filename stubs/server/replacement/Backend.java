// The replacement for the app's own backend (RemoteApi's relative paths, host api.example) and for ipwhois.app.
// Every answer is BaseResponse {success, error, data}. State lives in memory: users (signed in by Google id or device
// id, with a token), their playlists and songs, song comments, feedback, events, permissions, devices.
package replacement;

import static replacement.Catalog.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class Backend {

    /** A signed-in user. */
    static final class User {
        long id;
        String name;
        String cover;
        String token;
        String favoriteId;
        final List<String> created = new ArrayList<>();
        final List<JsonObject> saved = new ArrayList<>();
    }

    /** A user's playlist (favourite or created): PlaylistInfo fields and its songs (SongInfo), newest first. */
    static final class Playlist {
        String id;
        String name;
        String description = "";
        boolean isPrivate;
        long ownerId;
        final List<JsonObject> songs = new ArrayList<>();
    }

    private final ReplacementServer server;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Playlist> playlists = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, Integer> activity = new HashMap<>();

    /** What the app reported: feedback texts, events, permission reports, not-pure reports, search keywords, old devices. */
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> permissions = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> notPure = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> searches = new CopyOnWriteArrayList<>();
    public final List<String> oldDevices = new CopyOnWriteArrayList<>();

    Backend(ReplacementServer server) {
        this.server = server;
    }

    static JsonObject ok(Object data) {
        return o("success", true, "error", null, "data", data);
    }

    static JsonObject fail(String error) {
        return o("success", false, "error", error, "data", null);
    }

    synchronized ReplacementServer.Reply handle(ReplacementServer.Request r) {
        String path = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        String key = r.method + " " + path;
        JsonObject answer;
        switch (key) {
            case "POST config/v2": answer = config(r); break;
            case "PUT config/v2/old": oldDevices.add(r.q("deviceId")); return empty();
            case "GET kv": {
                JsonElement value = server.catalog.section("kv").get(r.q("key"));
                answer = value == null ? fail("KEY_NOT_EXIST") : ok(value);
                break;
            }
            case "GET ip": answer = ok(r.clientAddress()); break;
            case "PUT user/login": answer = login(ReplacementServer.object(r.json())); break;
            case "GET search": answer = ok(searchSongs(r.q("keywords"))); break;
            case "POST search": searches.add(new LinkedHashMap<>(r.query)); return empty();
            case "POST feedback": feedback.add(new LinkedHashMap<>(r.query)); answer = ok(true); break;
            case "POST event": events.add(r.q("event")); return empty();
            case "POST permission": permissions.add(new LinkedHashMap<>(r.query)); return empty();
            case "POST notpure": notPure.add(new LinkedHashMap<>(r.query)); return empty();
            case "GET radio": answer = ok(server.radio.tags(r.q("country"))); break;
            case "GET song/comment/count": answer = ok(commentsOf(r.q("songId")).size()); break;
            case "GET song/comment": answer = ok(list(commentsOf(r.q("songId")))); break;
            default: answer = userCall(key, r); break;
        }
        return answer == null ? null : ReplacementServer.Reply.json(answer);
    }

    private static ReplacementServer.Reply empty() {
        return ReplacementServer.Reply.json(new JsonObject());
    }

    /** The calls that need the user of the Authorization token. */
    private JsonObject userCall(String key, ReplacementServer.Request r) {
        User user = usersByToken.get(r.header("Authorization"));
        if (user == null) {
            return key.startsWith("GET user/") || key.contains("user/playlist") || key.contains("song/comment")
                    ? fail("USER_NOT_EXIST") : null;
        }
        switch (key) {
            case "GET user/info": return ok(userInfo(user));
            case "GET user/playlists": return ok(o("favorite", info(playlists.get(user.favoriteId)),
                    "created", infos(user.created), "saved", list(user.saved)));
            case "PUT user/playlists": {
                JsonObject body = ReplacementServer.object(r.json());
                Playlist p = newPlaylist(user, str(body, "name"));
                p.description = str(body, "description");
                p.isPrivate = body.has("private") && body.get("private").getAsBoolean();
                user.created.add(0, p.id);
                return ok(info(p));
            }
            case "POST user/playlists": {
                JsonObject body = ReplacementServer.object(r.json());
                Playlist p = own(user, str(body, "id"));
                if (p == null) return fail("PLAYLIST_NOT_EXIST");
                p.name = str(body, "name");
                p.description = str(body, "description");
                p.isPrivate = body.has("private") && body.get("private").getAsBoolean();
                return ok(info(p));
            }
            case "DELETE user/playlist/v2": {
                int n = 0;
                for (JsonElement id : r.json().getAsJsonArray()) {
                    if (user.created.remove(id.getAsString())) {
                        playlists.remove(id.getAsString());
                        n++;
                    }
                }
                return ok(n);
            }
            case "PUT user/playlist/save/v2": {
                for (JsonElement e : r.json().getAsJsonArray()) {
                    JsonObject info = e.getAsJsonObject();
                    user.saved.removeIf(s -> str(s, "id").equals(str(info, "id")));
                    user.saved.add(0, info);
                }
                return ok(true);
            }
            case "DELETE user/playlist/save/v2": {
                int n = 0;
                for (JsonElement id : r.json().getAsJsonArray()) {
                    if (user.saved.removeIf(s -> str(s, "id").equals(id.getAsString()))) n++;
                }
                return ok(n);
            }
            case "PUT user/playlist/sequence": {
                List<String> order = ordered(r.json().getAsJsonArray(), user.created);
                user.created.clear();
                user.created.addAll(order);
                return ok(true);
            }
            case "GET user/playlist/songs": {
                Playlist p = visible(user, r.q("playlistId"));
                return p == null ? fail("PLAYLIST_NOT_EXIST") : ok(list(p.songs));
            }
            case "PUT user/playlist/song/v2": {
                Playlist p = own(user, r.q("playlistId"));
                if (p == null) return fail("PLAYLIST_NOT_EXIST");
                JsonArray songs = r.json().getAsJsonArray();
                int limit = server.catalog.section("config").get("playlistSongLimit").getAsInt();
                List<JsonObject> added = new ArrayList<>();
                for (JsonElement e : songs) {
                    JsonObject s = e.getAsJsonObject();
                    if (p.songs.stream().noneMatch(x -> str(x, "id").equals(str(s, "id")))) added.add(s);
                }
                if (p.songs.size() + added.size() > limit) return fail("PLAYLIST_SONG_LIMIT");
                p.songs.addAll(0, added);
                return ok(info(p));
            }
            case "DELETE user/playlist/song/v2": {
                Playlist p = own(user, r.q("playlistId"));
                if (p == null) return fail("PLAYLIST_NOT_EXIST");
                for (JsonElement id : r.json().getAsJsonArray()) p.songs.removeIf(s -> str(s, "id").equals(id.getAsString()));
                return ok(info(p));
            }
            case "PUT user/playlist/song/sequence": {
                Playlist p = own(user, r.q("playlistId"));
                if (p == null) return fail("PLAYLIST_NOT_EXIST");
                List<String> ids = new ArrayList<>();
                for (JsonObject s : p.songs) ids.add(str(s, "id"));
                List<String> order = ordered(r.json().getAsJsonArray(), ids);
                List<JsonObject> songs = new ArrayList<>(p.songs);
                p.songs.clear();
                for (String id : order) songs.stream().filter(s -> str(s, "id").equals(id)).findFirst().ifPresent(p.songs::add);
                return ok(true);
            }
            case "PUT song/comment": {
                JsonObject body = ReplacementServer.object(r.json());
                JsonObject comment = ReplacementServer.object(body.get("commentInfo")).deepCopy();
                String songId = str(ReplacementServer.object(body.get("songInfo")), "id");
                comment.addProperty("id", ids.incrementAndGet());
                comment.addProperty("songId", songId.isEmpty() ? str(comment, "songId") : songId);
                comment.addProperty("fromUserId", user.id);
                comment.addProperty("fromUserName", user.name);
                comment.addProperty("fromUserCover", user.cover);
                comment.addProperty("gmtCreate", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
                comments.add(0, comment);
                return ok(comment);
            }
            case "DELETE song/comment": {
                String id = r.q("id");
                return ok(comments.removeIf(c -> str(c, "id").equals(id) && c.get("fromUserId").getAsLong() == user.id));
            }
            default:
                return null;
        }
    }

    /** The device's remote config; each request counts one more start of that device. */
    private JsonObject config(ReplacementServer.Request r) {
        JsonObject config = server.catalog.section("config");
        String device = r.q("deviceId");
        int count = activity.merge(device, 1, Integer::sum);
        String country = str(ReplacementServer.object(r.body.length == 0 ? null : r.json()), "country_code");
        boolean blocked = false;
        for (JsonElement c : config.getAsJsonArray("noDownloadCountries")) blocked |= c.getAsString().equals(country);
        return ok(o("downloadable", !blocked, "bgEnable", config.get("bgEnable"), "remark", "",
                "downloadFix", config.get("downloadFix"), "activityCount", count, "adEnable", config.get("adEnable"),
                "lucky", config.get("lucky")));
    }

    /** Signs in by Google id (else device id): the same account comes back with a new token. */
    private JsonObject login(JsonObject body) {
        String googleId = str(body, "googleId");
        String key = googleId.isEmpty() ? "device:" + str(body, "deviceId") : "google:" + googleId;
        if (key.endsWith(":")) return fail("BAD_REQUEST");
        User user = usersByKey.get(key);
        if (user == null) {
            user = new User();
            user.id = ids.incrementAndGet();
            usersByKey.put(key, user);
            Playlist favorite = newPlaylist(user, "Favorite");
            user.favoriteId = favorite.id;
        }
        user.name = str(body, "name");
        user.cover = str(body, "cover");
        usersByToken.values().remove(user);
        user.token = UUID.randomUUID().toString();
        usersByToken.put(user.token, user);
        return ok(userInfo(user));
    }

    private Playlist newPlaylist(User user, String name) {
        Playlist p = new Playlist();
        p.id = "up" + ids.incrementAndGet();
        p.name = name;
        p.ownerId = user.id;
        playlists.put(p.id, p);
        return p;
    }

    private Playlist own(User user, String id) {
        Playlist p = playlists.get(id);
        return p != null && p.ownerId == user.id ? p : null;
    }

    private Playlist visible(User user, String id) {
        Playlist p = playlists.get(id);
        return p != null && (p.ownerId == user.id || !p.isPrivate) ? p : null;
    }

    private static JsonObject userInfo(User user) {
        return o("id", user.id, "name", user.name, "cover", user.cover, "token", user.token);
    }

    private JsonObject info(Playlist p) {
        String cover = p.songs.isEmpty() ? "" : str(p.songs.get(0), "cover");
        return o("id", p.id, "name", p.name, "description", p.description, "cover", cover,
                "songCount", p.songs.size(), "private", p.isPrivate);
    }

    private JsonArray infos(List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) a.add(info(playlists.get(id)));
        return a;
    }

    /**
     * The ids in the order of the Sequence list ({id, sequence}), highest sequence first as lists are shown newest
     * first (the app numbers its list from the bottom); ids it leaves out keep their place after them.
     */
    private static List<String> ordered(JsonArray sequence, List<String> current) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : sequence) items.add(e.getAsJsonObject());
        items.sort((x, y) -> Integer.compare(y.get("sequence").getAsInt(), x.get("sequence").getAsInt()));
        List<String> order = new ArrayList<>();
        for (JsonObject s : items) if (current.contains(str(s, "id")) && !order.contains(str(s, "id"))) order.add(str(s, "id"));
        for (String id : current) if (!order.contains(id)) order.add(id);
        return order;
    }

    private List<JsonObject> commentsOf(String songId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) if (str(c, "songId").equals(songId)) list.add(c);
        return list;
    }

    /** The backend's own songs (SongInfo, type 1) whose name or artist holds every keyword. */
    private JsonArray searchSongs(String keywords) {
        JsonArray result = new JsonArray();
        for (JsonElement e : server.catalog.root.getAsJsonArray("mp3")) {
            JsonObject s = e.getAsJsonObject();
            if (!Catalog.matches(str(s, "name") + " " + str(s, "artist"), keywords)) continue;
            String id = str(s, "id");
            result.add(o("id", id, "name", str(s, "name"), "artist", str(s, "artist"),
                    "cover", server.base + "/logo/" + id + ".png", "playedCount", s.get("playedCount"),
                    "type", 1, "url", server.media.audioUrl(id, "mp3")));
        }
        return result;
    }

    /** ipwhois.app/json/: where the caller is (the catalog's place, the caller's address). */
    ReplacementServer.Reply ipwhois(ReplacementServer.Request r) {
        if (!r.path.startsWith("/json")) return null;
        JsonObject info = server.catalog.section("ipwhois").deepCopy();
        info.addProperty("ip", r.clientAddress());
        info.addProperty("completed_requests", 1);
        return ReplacementServer.Reply.json(info);
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) a.add(item);
        return a;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The comments the server holds, newest first (for tests). */
    public synchronized List<JsonObject> comments() {
        return Collections.unmodifiableList(new ArrayList<>(comments));
    }
}
