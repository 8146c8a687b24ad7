package android.ad.library.utils;

/**
 * The system's HTTP user agent.
 */
public class CashUserAgentUtil {

    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }
}
