// Stand-in server part for the lib: the two policy pages the privacy dialog links to
// (/weather_music/Serviceagreement and /weather_music/Privacyagreement/), from data/lib/, and the
// feedback collector (/feedback/add), which keeps each form it receives and answers success.
package standin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LibPages {
    private static final List<Map<String, String>> FEEDBACKS = Collections.synchronizedList(new ArrayList<>());

    /** The forms the feedback collector has received, in order. */
    public static List<Map<String, String>> feedbacks() {
        return FEEDBACKS;
    }

    static void register(StandInServer server) {
        server.route("/feedback/add", ex -> {
            FEEDBACKS.add(StandInServer.form(ex));
            StandInServer.sendJson(ex, "{\"code\":\"0\",\"msg\":\"ok\"}");
        });
        server.route("/weather_music/", ex -> {
            String path = ex.getRequestURI().getPath();
            String page = path.equals("/weather_music/Serviceagreement") ? "service.html"
                    : path.equals("/weather_music/Privacyagreement/") ? "privacy.html" : null;
            if (page == null) {
                StandInServer.send(ex, 404, "text/plain", new byte[0]);
            } else {
                StandInServer.sendFile(ex, new File(StandInServer.DATA, "lib/" + page));
            }
        });
    }
}
