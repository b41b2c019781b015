// The replacement for YouTube's web endpoints as the app calls them, answering from the catalog in the JSON shapes of
// YouTube's InnerTube API: search (filtered by the query, paged with continuation tokens), browse (a playlist), next,
// player (video details and stream URLs that serve the server's audio), the channel page the discover tab reads
// (ytInitialData in HTML) and the search suggestions.
package replacement;

import static replacement.Catalog.a;
import static replacement.Catalog.o;
import static replacement.Catalog.runs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class YouTube {

    static final int PAGE = 5;
    /** The search filters (the request's params): videos, playlists. */
    static final String VIDEOS = "EgIQAQ%3D%3D";
    static final String PLAYLISTS = "EgIQAw%3D%3D";

    private final ReplacementServer server;
    private final Catalog catalog;

    YouTube(ReplacementServer server) {
        this.server = server;
        this.catalog = server.catalog;
    }

    ReplacementServer.Reply handle(ReplacementServer.Request r) {
        if (r.method.equals("POST") && r.path.startsWith("/youtubei/v1/")) {
            JsonObject body = ReplacementServer.object(r.json());
            switch (r.path.substring("/youtubei/v1/".length())) {
                case "search": return ReplacementServer.Reply.json(search(body));
                case "browse": return ReplacementServer.Reply.json(browse(Backend.str(body, "browseId")));
                case "player": return ReplacementServer.Reply.json(player(Backend.str(body, "videoId")));
                case "next": return ReplacementServer.Reply.json(next(Backend.str(body, "videoId"), Backend.str(body, "playlistId")));
                default: return null;
            }
        }
        if (r.path.startsWith("/channel/")) return channelPage();
        if (r.path.equals("/complete/search")) return ReplacementServer.Reply.json(a(r.q("q"), suggestions(r.q("q"))));
        return null;
    }

    // search

    private JsonObject search(JsonObject body) {
        String query;
        String params;
        int offset;
        String token = Backend.str(body, "continuation");
        if (token.isEmpty()) {
            query = Backend.str(body, "query");
            params = Backend.str(body, "params");
            offset = 0;
        } else {
            String[] parts = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8).split("\n", -1);
            query = parts[0];
            params = parts[1];
            offset = Integer.parseInt(parts[2]);
        }
        List<JsonObject> items = new ArrayList<>();
        if (params.equals(PLAYLISTS)) {
            for (Catalog.Playlist p : catalog.playlists.values()) {
                if (Catalog.matches(p.title, query) || p.songs.stream().anyMatch(id -> matches(catalog.videos.get(id), query))) {
                    items.add(o("playlistRenderer", playlistRenderer(p)));
                }
            }
        } else {
            for (Catalog.Video v : catalog.videos.values()) {
                if (matches(v, query)) items.add(o("videoRenderer", videoRenderer(v)));
            }
        }
        List<Object> sections = new ArrayList<>();
        sections.add(o("itemSectionRenderer", o("contents", items.subList(Math.min(offset, items.size()), Math.min(offset + PAGE, items.size())))));
        if (offset + PAGE < items.size()) {
            String next = Base64.getUrlEncoder().encodeToString((query + "\n" + params + "\n" + (offset + PAGE)).getBytes(StandardCharsets.UTF_8));
            sections.add(o("continuationItemRenderer", o("continuationEndpoint",
                    o("continuationCommand", o("token", next, "request", "CONTINUATION_REQUEST_TYPE_SEARCH")))));
        }
        if (token.isEmpty()) {
            return o("contents", o("twoColumnSearchResultsRenderer", o("primaryContents",
                    o("sectionListRenderer", o("contents", sections)))));
        }
        return o("onResponseReceivedCommands", a(o("appendContinuationItemsAction", o("continuationItems", sections))));
    }

    private static boolean matches(Catalog.Video v, String query) {
        return v != null && v.available && Catalog.matches(v.title + " " + v.artist, query);
    }

    private JsonObject thumbnails(String videoId) {
        return o("thumbnails", a(o("url", server.media.coverUrl(videoId), "width", 480, "height", 360)));
    }

    private JsonObject videoRenderer(Catalog.Video v) {
        return o("videoId", v.id, "thumbnail", thumbnails(v.id), "title", runs(v.title), "ownerText", runs(v.artist),
                "publishedTimeText", o("simpleText", "1 year ago"), "lengthText", o("simpleText", Catalog.duration(v.seconds)),
                "viewCountText", o("simpleText", String.format(Locale.US, "%,d views", v.views)),
                "shortViewCountText", o("simpleText", shortCount(v.views) + " views"));
    }

    private JsonObject playlistRenderer(Catalog.Playlist p) {
        return o("playlistId", p.id, "title", o("simpleText", p.title),
                "thumbnails", a(thumbnails(p.songs.get(0))), "videoCount", String.valueOf(p.songs.size()));
    }

    static String shortCount(long n) {
        if (n >= 1_000_000) return String.format(Locale.US, "%.1fM", n / 1e6);
        if (n >= 1_000) return (n / 1000) + "K";
        return String.valueOf(n);
    }

    // browse, next, player

    /** A playlist as the mobile site browses it (browse id "VL" + playlist id); {} when there is none. */
    private JsonObject browse(String browseId) {
        Catalog.Playlist p = catalog.playlists.get(browseId.startsWith("VL") ? browseId.substring(2) : browseId);
        if (p == null) return new JsonObject();
        List<Object> videos = new ArrayList<>();
        for (String id : p.songs) {
            Catalog.Video v = catalog.videos.get(id);
            videos.add(o("playlistVideoRenderer", o("videoId", v.id, "title", runs(v.title), "shortBylineText", runs(v.artist),
                    "lengthText", o("simpleText", Catalog.duration(v.seconds)), "thumbnail", thumbnails(v.id), "isPlayable", v.available)));
        }
        return o("header", o("playlistHeaderRenderer", o("playlistId", p.id, "title", runs(p.title),
                        "numVideosText", runs(p.songs.size() + " videos"))),
                "contents", o("singleColumnBrowseResultsRenderer", o("tabs", a(o("tabRenderer", o("content",
                        o("sectionListRenderer", o("contents", a(o("itemSectionRenderer", o("contents",
                                a(o("playlistVideoListRenderer", o("contents", videos))))))))))))));
    }

    /** The watch page's next: videos related to this one (same artist first), and the playlist it plays in. */
    private JsonObject next(String videoId, String playlistId) {
        Catalog.Video current = catalog.videos.get(videoId);
        if (current == null) return new JsonObject();
        List<Object> related = new ArrayList<>();
        List<Catalog.Video> order = new ArrayList<>();
        for (Catalog.Video v : catalog.videos.values()) if (v.artist.equals(current.artist)) order.add(v);
        for (Catalog.Video v : catalog.videos.values()) if (!v.artist.equals(current.artist)) order.add(v);
        for (Catalog.Video v : order) {
            if (v.id.equals(videoId) || !v.available) continue;
            related.add(o("videoWithContextRenderer", o("headline", runs(v.title), "thumbnail", thumbnails(v.id),
                    "shortBylineText", runs(v.artist), "lengthText", runs(Catalog.duration(v.seconds)), "videoId", v.id)));
        }
        JsonObject watch = o("results", o("results", o("contents", a(o("itemSectionRenderer", o("contents", related))))));
        Catalog.Playlist p = catalog.playlists.get(playlistId);
        if (p != null) {
            List<Object> panel = new ArrayList<>();
            for (String id : p.songs) {
                Catalog.Video v = catalog.videos.get(id);
                panel.add(o("playlistPanelVideoRenderer", o("videoId", v.id, "title", runs(v.title),
                        "shortBylineText", runs(v.artist), "lengthText", runs(Catalog.duration(v.seconds)), "thumbnail", thumbnails(v.id))));
            }
            watch.add("playlist", o("playlist", o("contents", panel)));
        }
        return o("contents", o("singleColumnWatchNextResults", watch));
    }

    /** The player response: details and, for a playable video, a muxed 360p stream and an m4a audio stream. */
    private JsonObject player(String videoId) {
        Catalog.Video v = catalog.videos.get(videoId);
        if (v == null || !v.available) {
            return o("playabilityStatus", o("status", "ERROR", "reason", "Video unavailable"));
        }
        JsonObject details = o("videoId", v.id, "title", v.title, "lengthSeconds", String.valueOf(v.seconds),
                "channelId", "UC" + Integer.toHexString(v.artist.hashCode()), "shortDescription", v.title + " by " + v.artist,
                "isCrawlable", true, "thumbnail", thumbnails(v.id), "author", v.artist, "isPrivate", false,
                "isLiveContent", false, "viewCount", String.valueOf(v.views));
        JsonObject streams = o(
                "formats", a(o("itag", 18, "url", server.media.audioUrl(v.id, "mp4"),
                        "mimeType", "video/mp4; codecs=\"avc1.42001E, mp4a.40.2\"", "bitrate", 500000,
                        "qualityLabel", "360p", "audioQuality", "AUDIO_QUALITY_LOW")),
                "adaptiveFormats", a(o("itag", 140, "url", server.media.audioUrl(v.id, "m4a"),
                        "mimeType", "audio/mp4; codecs=\"mp4a.40.2\"", "bitrate", 130000, "averageBitrate", 129000,
                        "audioQuality", "AUDIO_QUALITY_MEDIUM")));
        return o("playabilityStatus", o("status", "OK"), "videoDetails", details, "streamingData", streams);
    }

    // the channel page and suggestions

    /** The featured page of the music channel: its carousel and shelves (videos, playlists, mixes) in ytInitialData. */
    private ReplacementServer.Reply channelPage() {
        JsonObject discover = catalog.section("discover");
        List<Object> carousel = new ArrayList<>();
        discover.getAsJsonArray("carousel").forEach(id -> {
            Catalog.Video v = catalog.videos.get(id.getAsString());
            carousel.add(o("defaultPromoPanelRenderer", o("title", runs(v.title), "description", runs(v.artist),
                    "inlinePlaybackRenderer", o("inlinePlaybackRenderer", o("videoId", v.id,
                            "lengthText", o("simpleText", Catalog.duration(v.seconds)))))));
        });
        List<Object> shelves = new ArrayList<>();
        discover.getAsJsonArray("shelves").forEach(e -> {
            JsonObject shelf = e.getAsJsonObject();
            List<Object> items = new ArrayList<>();
            if (shelf.has("videos")) shelf.getAsJsonArray("videos").forEach(id -> {
                Catalog.Video v = catalog.videos.get(id.getAsString());
                items.add(o("gridVideoRenderer", o("videoId", v.id, "title", o("simpleText", v.title),
                        "shortBylineText", runs(v.artist), "publishedTimeText", o("simpleText", "1 year ago"), "thumbnail", thumbnails(v.id))));
            });
            if (shelf.has("playlists")) shelf.getAsJsonArray("playlists").forEach(id -> {
                Catalog.Playlist p = catalog.playlists.get(id.getAsString());
                items.add(o("gridPlaylistRenderer", o("playlistId", p.id, "thumbnail", thumbnails(p.songs.get(0)),
                        "title", runs(p.title), "videoCountText", o("runs", a(o("text", String.valueOf(p.songs.size())), o("text", " videos"))),
                        "navigationEndpoint", o("watchEndpoint", o("playlistId", p.id, "videoId", p.songs.get(0))))));
            });
            if (shelf.has("stations")) shelf.getAsJsonArray("stations").forEach(id -> {
                Catalog.Playlist p = catalog.playlists.get(id.getAsString());
                JsonArray thumbs = a(o("url", server.media.coverUrl(p.songs.get(0)), "width", 120, "height", 90),
                        o("url", server.media.coverUrl(p.songs.get(0)), "width", 480, "height", 360));
                items.add(o("compactStationRenderer", o("title", o("simpleText", p.title + " Mix"), "description", runs(p.title),
                        "videoCountText", o("runs", a(o("text", String.valueOf(p.songs.size())), o("text", " videos"))),
                        "navigationEndpoint", o("watchPlaylistEndpoint", o("playlistId", p.id)), "thumbnail", o("thumbnails", thumbs))));
            });
            shelves.add(o("itemSectionRenderer", o("contents", a(o("shelfRenderer", o("title", runs(shelf.get("title").getAsString()),
                    "content", o("horizontalListRenderer", o("items", items))))))));
        });
        JsonObject data = o("responseContext", o("serviceTrackingParams", a()),
                "contents", o("twoColumnBrowseResultsRenderer", o("tabs", a(o("tabRenderer", o("title", "Home", "selected", true,
                        "content", o("sectionListRenderer", o("contents", shelves))))))),
                "header", o("carouselHeaderRenderer", o("contents", a(o("carouselItemRenderer", o("carouselItems", carousel))))));
        String html = "<!DOCTYPE html><html><head><title>Music - YouTube</title></head><body>"
                + "<script nonce=\"n\">var ytInitialData = " + data + ";</script></body></html>";
        return ReplacementServer.Reply.text(200, "text/html; charset=utf-8", html);
    }

    /** Titles and artists that start with the query, then those that hold it. */
    private List<String> suggestions(String query) {
        String q = query.toLowerCase(Locale.ROOT).trim();
        Set<String> first = new LinkedHashSet<>();
        Set<String> then = new LinkedHashSet<>();
        if (q.isEmpty()) return new ArrayList<>();
        for (Catalog.Video v : catalog.videos.values()) {
            if (!v.available) continue;
            for (String s : new String[] {v.title.toLowerCase(Locale.ROOT), v.artist.toLowerCase(Locale.ROOT)}) {
                if (s.startsWith(q)) first.add(s);
                else if (s.contains(q)) then.add(s);
            }
        }
        first.addAll(then);
        List<String> result = new ArrayList<>(first);
        return result.subList(0, Math.min(10, result.size()));
    }
}
