// Stand-in server part for the weather API (GET /v2/?lng=..&lat=..), which cannot be reached
// here. Every value is computed from the coordinates and the server's clock: a seasonal
// temperature for the latitude, a daily cycle by solar time, sunrise and sunset from the sun's
// declination, and weather, wind and air quality drawn from a hash of place and day. Day keys are
// UTC day stamps (epoch millis / 86400000) and hour keys UTC hour stamps, as the app reads them;
// clock times are Beijing time, as the real service gives them.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Answers GET /v2/ by parsing lng and lat, where a missing or malformed one gives 400, and passing
 * them with the server clock to forecast(). forecast() reuses the current hour's entry as the
 * observation, dropping its hour label and stamping the time rounded down to five minutes. It then
 * fills twenty daily entries, of which only today's carries the life index, and thirty-one hourly
 * ones. Each quantity comes from hash() with its own salt, keyed by day, hour or six-hour block,
 * so one place and instant always give the same answer.
 */
class WeatherApi {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final long DAY = 86_400_000L;
    private static final long HOUR = 3_600_000L;
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] WIND = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final String[] MILD = {"00", "00", "01", "01", "01", "02", "02", "03", "04", "07", "07", "08", "09", "18"};
    private static final String[] COLD = {"00", "01", "01", "02", "02", "13", "14", "15", "16", "18"};

    static void register(StandInServer server) {
        server.route("/v2/", WeatherApi::handle);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = StandInServer.query(ex);
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(q.get("lng"));
            lat = Double.parseDouble(q.get("lat"));
        } catch (RuntimeException e) {
            StandInServer.send(ex, 400, "text/plain", "lng and lat required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StandInServer.sendJson(ex, forecast(lng, lat, System.currentTimeMillis()).toString());
    }

    /** The whole answer for a place at the given instant. */
    static JsonObject forecast(double lng, double lat, long now) {
        long today = Math.floorDiv(now, DAY);
        long hourNow = Math.floorDiv(now, HOUR);
        JsonObject root = new JsonObject();

        JsonObject observe = hourly(lng, lat, hourNow);
        observe.remove("hour");
        observe.addProperty("update", clock(now - now % (5 * 60_000L)));
        root.add("observe", observe);

        JsonObject precipitation = new JsonObject();
        String code = observe.get("weatherCode").getAsString().substring(1);
        precipitation.addProperty("msg", isRain(code) ? "未来两小时有" + text(code) + "，出门记得带伞" : "未来两小时不会下雨");
        root.add("precipitation", precipitation);

        // a margin either side, so a clock a little off from the app's does no harm
        JsonObject daily = new JsonObject();
        for (long d = today - 3; d <= today + 16; d++) {
            JsonObject day = daily(lng, lat, d);
            if (d == today) {
                day.add("index", lifeIndex(lng, lat, d));
            }
            daily.add(String.valueOf(d), day);
        }
        root.add("daily", daily);

        JsonObject hourlyAll = new JsonObject();
        for (long h = hourNow - 3; h <= hourNow + 27; h++) {
            hourlyAll.add(String.valueOf(h), hourly(lng, lat, h));
        }
        root.add("hourly", hourlyAll);
        return root;
    }

    private static JsonObject daily(double lng, double lat, long day) {
        JsonObject o = new JsonObject();
        LocalDate date = LocalDate.ofEpochDay(day);
        o.addProperty("shortday", date.format(DateTimeFormatter.ofPattern("MM.dd")));
        o.addProperty("dayofweek", WEEK[date.getDayOfWeek().getValue() - 1]);
        o.add("temperature", pair(String.valueOf(high(lng, lat, day)), String.valueOf(low(lng, lat, day))));
        String dayCode = code(lng, lat, day, 0);
        String nightCode = code(lng, lat, day, 1);
        o.add("weather", pair("d" + dayCode, "n" + nightCode));
        o.add("weatherDescription", pair(text(dayCode), text(nightCode)));
        o.add("windlevel", pair(windLevel(lng, lat, day * 24 + 14), windLevel(lng, lat, day * 24 + 2)));
        o.add("wind", pair(wind(lng, lat, day * 24 + 14), wind(lng, lat, day * 24 + 2)));
        o.add("air", air(aqi(lng, lat, day * 24 + 12)));
        JsonObject sun = new JsonObject();
        sun.addProperty("rise", clock(sunTime(lng, lat, day, true)));
        sun.addProperty("set", clock(sunTime(lng, lat, day, false)));
        o.add("sun", sun);
        return o;
    }

    /** One hour: its clock label, weather of its half of the day, a temperature on the daily cycle. */
    private static JsonObject hourly(double lng, double lat, long hourStamp) {
        long millis = hourStamp * HOUR;
        long day = Math.floorDiv(millis, DAY);
        boolean night = millis < sunTime(lng, lat, day, true) || millis > sunTime(lng, lat, day, false);
        String code = code(lng, lat, day, night ? 1 : 0);
        // solar hour at the place; warmest at 15:00, coldest at 03:00
        double solarHour = ((millis % DAY) / (double) HOUR + lng / 15 + 48) % 24;
        int hi = high(lng, lat, day);
        int lo = low(lng, lat, day);
        long temp = Math.round(lo + (hi - lo) * (0.5 + 0.5 * Math.sin(2 * Math.PI * (solarHour - 9) / 24)));
        JsonObject o = new JsonObject();
        o.addProperty("hour", clock(millis));
        o.addProperty("weatherCode", (night ? "n" : "d") + code);
        o.addProperty("weatherText", text(code));
        o.addProperty("temperature", String.valueOf(temp));
        o.addProperty("windlevel", windLevel(lng, lat, hourStamp));
        o.addProperty("wind", wind(lng, lat, hourStamp));
        o.add("air", air(aqi(lng, lat, hourStamp)));
        return o;
    }

    private static JsonObject lifeIndex(double lng, double lat, long day) {
        int hi = high(lng, lat, day);
        int lo = low(lng, lat, day);
        String code = code(lng, lat, day, 0);
        int aqi = aqi(lng, lat, day * 24 + 12);
        boolean wet = isRain(code) || isSnow(code);
        double noonElevation = 90 - Math.abs(lat - declination(day));
        JsonArray list = new JsonArray();
        list.add(index("感冒指数", hi - lo >= 10 || hi < 5 ? "易发" : hi - lo >= 7 ? "较易发" : "少发"));
        list.add(index("洗车指数", wet || isRain(code(lng, lat, day + 1, 0)) ? "不宜" : aqi > 100 ? "较不宜" : "适宜"));
        list.add(index("运动指数", wet || aqi > 150 || hi > 35 || hi < 0 ? "较不宜" : "适宜"));
        list.add(index("过敏指数", aqi > 100 || (code.equals("00") && hi > 15) ? "较易过敏" : "不易过敏"));
        String uv = wet || code.equals("02") || code.equals("18") ? "最弱"
                : noonElevation > 70 ? "很强" : noonElevation > 55 ? "强" : noonElevation > 40 ? "中等" : "弱";
        list.add(index("紫外线强度指数", uv));
        list.add(index("空气污染扩散条件指数", aqi <= 50 ? "良" : aqi <= 100 ? "中" : "较差"));
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // ---- the model ----

    /** Day mean by latitude and season (warmest late July in the north), plus a day's wobble. */
    private static double mean(double lng, double lat, long day) {
        double a = Math.abs(lat);
        int doy = LocalDate.ofEpochDay(day).getDayOfYear();
        return 28 - 0.35 * a + 0.35 * a * Math.signum(lat) * Math.sin(2 * Math.PI * (doy - 110) / 365.25)
                + hash(lng, lat, day, 1) % 5 - 2;
    }

    private static int high(double lng, double lat, long day) {
        return (int) Math.round(mean(lng, lat, day) + 3 + hash(lng, lat, day, 2) % 4);
    }

    private static int low(double lng, double lat, long day) {
        return (int) Math.round(mean(lng, lat, day) - 3 - hash(lng, lat, day, 3) % 3);
    }

    /** Weather code (two digits) for the day (half 0) or night (half 1); snow only when cold. */
    private static String code(double lng, double lat, long day, int half) {
        String[] set = mean(lng, lat, day) < 2 ? COLD : MILD;
        String c = set[(int) (hash(lng, lat, day, 10 + half) % set.length)];
        if (half == 1 && hash(lng, lat, day, 12) % 2 == 0) {
            c = set[(int) (hash(lng, lat, day, 10) % set.length)];
        }
        if (!isRain(c) && !isSnow(c) && aqi(lng, lat, day * 24 + 12) > 200) {
            c = "32";
        }
        return c;
    }

    private static int aqi(double lng, double lat, long hourStamp) {
        long day = Math.floorDiv(hourStamp, 24);
        return (int) (15 + hash(lng, lat, day, 20) % 190 + hash(lng, lat, hourStamp, 21) % 30);
    }

    private static String windLevel(double lng, double lat, long hourStamp) {
        return (1 + hash(lng, lat, Math.floorDiv(hourStamp, 6), 30) % 5) + "级";
    }

    private static String wind(double lng, double lat, long hourStamp) {
        return WIND[(int) (hash(lng, lat, Math.floorDiv(hourStamp, 6), 31) % WIND.length)];
    }

    private static double declination(long day) {
        return 23.44 * Math.sin(2 * Math.PI * (284 + LocalDate.ofEpochDay(day).getDayOfYear()) / 365.0);
    }

    /** Sunrise or sunset (epoch millis) on that UTC day, from the hour angle at the latitude. */
    private static long sunTime(double lng, double lat, long day, boolean rise) {
        double cos = -Math.tan(Math.toRadians(lat)) * Math.tan(Math.toRadians(declination(day)));
        // Clamping cos to [-1, 1] covers polar latitudes. Where the sun never sets, acos gives
        // 180°, a 12-hour half day. Where it never rises, the half day is zero, putting rise and
        // set both at solar noon.
        double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15;
        double noonUtc = 12 - lng / 15;
        double hours = rise ? noonUtc - halfDay : noonUtc + halfDay;
        return day * DAY + Math.round(hours * HOUR);
    }

    private static JsonObject air(int aqi) {
        JsonObject o = new JsonObject();
        o.addProperty("aqi", aqi);
        o.addProperty("aqid", aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : "重度污染");
        return o;
    }

    private static JsonObject index(String name, String level) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("level", level);
        return o;
    }

    private static JsonArray pair(String a, String b) {
        JsonArray arr = new JsonArray();
        arr.add(a);
        arr.add(b);
        return arr;
    }

    private static boolean isRain(String code) {
        return code.equals("03") || code.equals("04") || code.equals("07") || code.equals("08") || code.equals("09");
    }

    private static boolean isSnow(String code) {
        return code.equals("13") || code.equals("14") || code.equals("15") || code.equals("16");
    }

    static String text(String code) {
        switch (code) {
            case "00": return "晴";
            case "01": return "多云";
            case "02": return "阴";
            case "03": return "阵雨";
            case "04": return "雷阵雨";
            case "07": return "小雨";
            case "08": return "中雨";
            case "09": return "大雨";
            case "13": return "阵雪";
            case "14": return "小雪";
            case "15": return "中雪";
            case "16": return "大雪";
            case "18": return "雾";
            case "32": return "重度霾";
            default: return "未知";
        }
    }

    private static String clock(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    /** A non-negative number fixed by place (to 0.01°), a time key and a salt. */
    private static long hash(double lng, double lat, long key, int salt) {
        long x = Math.round(lng * 100) * 0x9E3779B97F4A7C15L ^ Math.round(lat * 100) * 0xC2B2AE3D27D4EB4FL
                ^ key * 0x165667B19E3779F9L ^ salt * 0x27D4EB2F165667C5L;
        x = (x ^ (x >>> 30)) * 0xBF58476D1CE4E5B9L;
        x = (x ^ (x >>> 27)) * 0x94D049BB133111EBL;
        return (x ^ (x >>> 31)) >>> 1;
    }
}
