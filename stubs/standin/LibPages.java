// Stand-in server part for the lib: the two policy pages the privacy dialog links to
// (/weather_music/Serviceagreement and /weather_music/Privacyagreement/), from data/lib/.
package standin;

import java.io.File;
import java.io.IOException;

class LibPages {
    static void register(StandInServer server) {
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
