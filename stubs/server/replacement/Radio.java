// The replacement for radio.net: its API (prod.radio-api.net: stations near the caller, search with count and offset,
// station details with stream URLs), the tags of a country (the backend's `radio` call), and the country sites
// (www.radio.net, uk.radio.net, www.radio.de ...): the home page with its top stations and the tag pages, paged, whose
// stations the app reads out of the HTML.
package replacement;

import static replacement.Catalog.a;
import static replacement.Catalog.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class Radio {

    static final int TAG_PAGE = 2;

    /** The country names of com.box.music.utils.Radio and their sites. */
    private static final String[][] SITES = {
        {"Australia", "au.radio.net"}, {"Brasil", "br.radio.net"}, {"Canada", "ca.radio.net"}, {"Colombia", "co.radio.net"},
        {"Denmark", "www.radio.dk"}, {"Deutschland", "www.radio.de"}, {"España", "www.radio.es"}, {"France", "www.radio.fr"},
        {"Ireland", "ie.radio.net"}, {"Italia", "www.radio.it"}, {"México", "mx.radio.net"}, {"Netherlands", "nl.radio.net"},
        {"New Zealand", "nz.radio.net"}, {"Polska", "www.radio.pl"}, {"Portugal", "www.radio.pt"},
        {"South Africa", "za.radio.net"}, {"Sverige", "www.radio.se"}, {"UK", "uk.radio.net"}, {"USA", "www.radio.net"},
        {"Österreich", "www.radio.at"},
    };

    private final ReplacementServer server;

    Radio(ReplacementServer server) {
        this.server = server;
    }

    private List<JsonObject> stations() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.catalog.section("radio").getAsJsonArray("stations")) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject playable(JsonObject station, boolean withStreams) {
        String id = Backend.str(station, "id");
        JsonObject p = o("id", id, "name", Backend.str(station, "name"), "logo300x300", server.media.logoUrl(id),
                "hasValidStreams", true);
        if (withStreams) p.add("streams", a(o("url", server.media.streamUrl(id), "contentFormat", "audio/wav", "status", "VALID")));
        return p;
    }

    private static boolean hasTag(JsonObject station, String tag) {
        for (JsonElement t : station.getAsJsonArray("tags")) if (t.getAsString().equals(tag)) return true;
        return false;
    }

    /** prod.radio-api.net/stations/{local, search, details}. */
    ReplacementServer.Reply api(ReplacementServer.Request r) {
        switch (r.path) {
            case "/stations/local": {
                int count = r.q("count").isEmpty() ? 100 : Integer.parseInt(r.q("count"));
                // The stations near the caller: those of the country that ipwhois gives for it.
                String country = Backend.str(server.catalog.section("ipwhois"), "country");
                JsonArray playables = new JsonArray();
                for (JsonObject s : stations()) {
                    if (playables.size() < count && Backend.str(s, "country").equals(country)) playables.add(playable(s, true));
                }
                return ReplacementServer.Reply.json(o("playables", playables));
            }
            case "/stations/search": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject s : stations()) {
                    if (Catalog.matches(Backend.str(s, "name") + " " + String.join(" ", tagNames(s)), r.q("query"))) found.add(s);
                }
                int offset = r.q("offset").isEmpty() ? 0 : Integer.parseInt(r.q("offset"));
                int count = r.q("count").isEmpty() ? 20 : Integer.parseInt(r.q("count"));
                JsonArray playables = new JsonArray();
                for (int i = offset; i < Math.min(found.size(), offset + count); i++) playables.add(playable(found.get(i), true));
                return ReplacementServer.Reply.json(o("totalCount", found.size(), "playables", playables));
            }
            case "/stations/details": {
                JsonArray result = new JsonArray();
                for (String id : r.q("stationIds").split(",")) {
                    for (JsonObject s : stations()) if (Backend.str(s, "id").equals(id)) result.add(playable(s, true));
                }
                return ReplacementServer.Reply.json(result);
            }
            default:
                return null;
        }
    }

    private List<String> tagNames(JsonObject station) {
        List<String> names = new ArrayList<>();
        for (JsonElement t : server.catalog.section("radio").getAsJsonArray("tags")) {
            if (hasTag(station, Backend.str(t.getAsJsonObject(), "id"))) names.add(Backend.str(t.getAsJsonObject(), "name"));
        }
        return names;
    }

    /** The tags ({name, id, type}) that stations of the country carry (the backend's `radio?country=`). */
    JsonArray tags(String country) {
        JsonArray result = new JsonArray();
        for (JsonElement t : server.catalog.section("radio").getAsJsonArray("tags")) {
            String id = Backend.str(t.getAsJsonObject(), "id");
            for (JsonObject s : stations()) {
                if (Backend.str(s, "country").equals(country) && hasTag(s, id)) {
                    result.add(t);
                    break;
                }
            }
        }
        return result;
    }

    private static String countryOf(String host) {
        for (String[] site : SITES) if (site[1].equals(host)) return site[0];
        return null;
    }

    /** A country site: "/" (top stations) or "/{topic|genre}/{tag}?p=n" (a page of the tag's stations; 404 past the end). */
    ReplacementServer.Reply site(ReplacementServer.Request r) {
        String country = countryOf(r.host);
        if (country == null) return null;
        List<JsonObject> ofCountry = new ArrayList<>();
        for (JsonObject s : stations()) if (Backend.str(s, "country").equals(country)) ofCountry.add(s);
        if (r.path.equals("/")) {
            JsonArray items = new JsonArray();
            for (JsonObject s : ofCountry) items.add(playable(s, false));
            JsonObject data = o("props", o("pageProps", o("data", o("modules", a(o("name", "top100", "title", "Top stations", "items", items))))));
            return page(data);
        }
        String[] parts = r.path.split("/");
        if (parts.length != 3) return null;
        int page = r.q("p").isEmpty() ? 1 : Integer.parseInt(r.q("p"));
        List<JsonObject> tagged = new ArrayList<>();
        for (JsonObject s : ofCountry) if (hasTag(s, parts[2])) tagged.add(s);
        int from = (page - 1) * TAG_PAGE;
        if (page < 1 || from >= tagged.size()) return ReplacementServer.Reply.text(404, "text/html", "<html><body>Not found</body></html>");
        List<Object> entries = new ArrayList<>();
        for (JsonObject s : tagged.subList(from, Math.min(tagged.size(), from + TAG_PAGE))) entries.add(o("station", playable(s, false)));
        return page(o("props", o("pageProps", o("data", o("stations", o("totalCount", tagged.size(), "items", entries))))));
    }

    private static ReplacementServer.Reply page(JsonObject nextData) {
        String html = "<!DOCTYPE html><html><head><title>radio</title></head><body><div id=\"__next\"></div>"
                + "<script id=\"__NEXT_DATA__\" type=\"application/json\">" + nextData + "</script></body></html>";
        return ReplacementServer.Reply.text(200, "text/html; charset=utf-8", html);
    }
}
