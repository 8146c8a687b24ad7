// Stand-in for the audio content server the Ximalaya SDK talks to (album lists by category, album
// track pages, batch play info, one-click news tracks, the browse-record collector), which can't
// be reached here. Every answer is computed from the request and data/audio/catalogue.tsv; track
// ids are album id * 100 + track number; media and covers are data/audio/track.wav and cover.png.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class AudioContent {
    private static final List<String> BROWSE_RECORDS = Collections.synchronizedList(new ArrayList<>());

    /** The browse_records fields the collector has received, in order. */
    public static List<String> browseRecords() {
        return BROWSE_RECORDS;
    }

    static void register(StandInServer server) {
        server.route("/albums/list", ex -> {
            Map<String, String> q = StandInServer.query(ex);
            String tag = q.getOrDefault("tag_name", "");
            List<String[]> albums = rows("album").stream()
                    .filter(a -> a[2].equals(q.get("category_id")) && (tag.isEmpty() || tag.equals(a[3])))
                    .collect(Collectors.toList());
            JsonArray out = new JsonArray();
            for (String[] a : page(albums, q)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Long.parseLong(a[1]));
                o.addProperty("album_title", a[4]);
                o.addProperty("cover_url_small", server.fileUrl("audio/cover.png"));
                o.addProperty("recommend_reason", a[6]);
                o.addProperty("play_count", Long.parseLong(a[7]));
                o.add("announcer", announcer(server, a[5]));
                out.add(o);
            }
            JsonObject body = new JsonObject();
            body.addProperty("total_count", albums.size());
            body.add("albums", out);
            StandInServer.sendJson(ex, body.toString());
        });
        server.route("/albums/browse", ex -> {
            Map<String, String> q = StandInServer.query(ex);
            String[] album = rows("album").stream().filter(a -> a[1].equals(q.get("album_id"))).findFirst().orElse(null);
            if (album == null) {
                StandInServer.send(ex, 404, "application/json", "{\"error_code\":404}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            List<JsonObject> tracks = albumTracks(server, album);
            if ("desc".equals(q.get("sort"))) {
                Collections.reverse(tracks);
            }
            JsonObject body = new JsonObject();
            body.addProperty("album_title", album[4]);
            body.addProperty("cover_url_middle", server.fileUrl("audio/cover.png"));
            body.addProperty("cover_url_large", server.fileUrl("audio/cover.png"));
            body.addProperty("total_count", tracks.size());
            JsonArray out = new JsonArray();
            page(tracks, q).forEach(out::add);
            body.add("tracks", out);
            StandInServer.sendJson(ex, body.toString());
        });
        server.route("/openapi_play_url/tracks/batch_get_play_info", ex -> {
            JsonArray out = new JsonArray();
            for (String id : StandInServer.query(ex).getOrDefault("ids", "").split(",")) {
                if (findTrack(server, id) != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("track_id", Long.parseLong(id));
                    o.addProperty("play_url_64", mediaUrl(server, id));
                    o.addProperty("play_size_64", new File(StandInServer.DATA, "audio/track.wav").length());
                    out.add(o);
                }
            }
            StandInServer.sendJson(ex, out.toString());
        });
        server.route("/scenes/one_click_listen/tracks", ex -> {
            Map<String, String> q = StandInServer.query(ex);
            List<JsonObject> news = newsTracks(server);
            // The cursor: the next tracks follow the one played before (none: from the start).
            int from = 0;
            for (int i = 0; i < news.size(); i++) {
                if (news.get(i).get("id").getAsString().equals(q.get("pre_track_id"))) {
                    from = i + 1;
                }
            }
            int count = Integer.parseInt(q.getOrDefault("count", "20"));
            JsonArray out = new JsonArray();
            news.subList(Math.min(from, news.size()), Math.min(from + count, news.size())).forEach(out::add);
            JsonObject body = new JsonObject();
            body.add("tracks", out);
            StandInServer.sendJson(ex, body.toString());
        });
        server.route("//openapi-collector-app/album_browse_records", ex -> {
            BROWSE_RECORDS.add(StandInServer.form(ex).getOrDefault("browse_records", ""));
            StandInServer.sendJson(ex, "{\"ret\":0}");
        });
    }

    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int count = Integer.parseInt(q.getOrDefault("count", "20"));
        int from = Math.min((page - 1) * count, all.size());
        return all.subList(from, Math.min(from + count, all.size()));
    }

    private static List<JsonObject> albumTracks(StandInServer server, String[] album) {
        List<JsonObject> tracks = new ArrayList<>();
        String[] entries = album[8].split("\\|");
        for (int i = 0; i < entries.length; i++) {
            String[] t = entries[i].split(":");
            long id = Long.parseLong(album[1]) * 100 + i + 1;
            tracks.add(track(server, id, t[0], Long.parseLong(t[1]), album[5], Long.parseLong(album[1]), album[4],
                    Long.parseLong(album[7]) / (i + 2)));
        }
        return tracks;
    }

    private static List<JsonObject> newsTracks(StandInServer server) throws IOException {
        List<JsonObject> tracks = new ArrayList<>();
        List<String[]> rows = rows("news");
        for (int i = 0; i < rows.size(); i++) {
            String[] n = rows.get(i);
            JsonObject t = track(server, Long.parseLong(n[1]), n[2], Long.parseLong(n[4]), n[3], Long.parseLong(n[5]), "新闻头条", 0);
            t.addProperty("updated_at", System.currentTimeMillis() - (i + 1) * 5 * 60_000L);
            t.addProperty("play_url_64", mediaUrl(server, n[1]));
            tracks.add(t);
        }
        return tracks;
    }

    private static JsonObject track(StandInServer server, long id, String title, long seconds, String announcer,
                                    long albumId, String albumTitle, long playCount) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("track_title", title);
        t.addProperty("duration", seconds);
        t.addProperty("play_count", playCount);
        t.addProperty("cover_url_small", server.fileUrl("audio/cover.png"));
        t.addProperty("cover_url_large", server.fileUrl("audio/cover.png"));
        t.add("announcer", announcer(server, announcer));
        JsonObject album = new JsonObject();
        album.addProperty("id", albumId);
        album.addProperty("album_title", albumTitle);
        t.add("subordinated_album", album);
        return t;
    }

    private static JsonObject findTrack(StandInServer server, String id) throws IOException {
        for (String[] a : rows("album")) {
            for (JsonObject t : albumTracks(server, a)) {
                if (t.get("id").getAsString().equals(id)) {
                    return t;
                }
            }
        }
        return newsTracks(server).stream().filter(t -> t.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    private static JsonObject announcer(StandInServer server, String nickname) {
        JsonObject o = new JsonObject();
        o.addProperty("nickname", nickname);
        o.addProperty("avatar_url", server.fileUrl("audio/cover.png"));
        return o;
    }

    /** The one placeholder sound, its address naming the track. */
    private static String mediaUrl(StandInServer server, String id) {
        return server.fileUrl("audio/track.wav") + "?track=" + id;
    }

    private static List<String[]> rows(String kind) throws IOException {
        File file = new File(StandInServer.DATA, "audio/catalogue.tsv");
        return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8).stream()
                .map(line -> line.split("\t", -1))
                .filter(r -> r[0].equals(kind))
                .collect(Collectors.toList());
    }
}
