// Stand-in for the short-video feed server (POST /1085/{appId}, form pageNo, pageSize), which can't
// be reached here. Each page is cut from the catalogue file data/video/catalogue.tsv: row g of the
// feed ((pageNo - 1) * pageSize + i) is catalogue entry g modulo its size, and its url carries g,
// so every page's urls are distinct. Video, thumbnail and avatar files are served from data/video/;
// thumbUrl and avatar are protocol-relative, as the app prefixes "http:".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class VideoFeed {
    static void register(StandInServer server) {
        server.route("/1085/", ex -> {
            Map<String, String> form = StandInServer.form(ex);
            int pageNo = Integer.parseInt(form.getOrDefault("pageNo", "1"));
            int pageSize = Integer.parseInt(form.getOrDefault("pageSize", "8"));
            List<String[]> catalogue = catalogue();
            String files = server.fileUrl("video/");
            JsonArray result = new JsonArray();
            for (int i = 0; i < pageSize; i++) {
                int g = (pageNo - 1) * pageSize + i;
                String[] entry = catalogue.get(Math.floorMod(g, catalogue.size()));
                JsonObject data = new JsonObject();
                data.addProperty("url", files + entry[2] + "?n=" + g);
                data.addProperty("title", entry[0]);
                data.addProperty("source", entry[1]);
                data.addProperty("thumbUrl", files.substring("http:".length()) + entry[3]);
                data.addProperty("avatar", files.substring("http:".length()) + entry[4]);
                data.addProperty("playbackCount", entry[5]);
                JsonObject row = new JsonObject();
                row.addProperty("type", "smallvideo");
                row.add("data", data);
                result.add(row);
            }
            JsonObject body = new JsonObject();
            body.add("data", new JsonObject());
            body.getAsJsonObject("data").add("result", result);
            StandInServer.sendJson(ex, body.toString());
        });
    }

    private static List<String[]> catalogue() throws IOException {
        File file = new File(StandInServer.DATA, "video/catalogue.tsv");
        return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8).stream()
                .filter(line -> !line.isEmpty() && !line.startsWith("#"))
                .map(line -> line.split("\t"))
                .collect(Collectors.toList());
    }
}
