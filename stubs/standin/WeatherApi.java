// Stand-in server part for the weather issue (see StandInServer); it fills this file.
package standin;

class WeatherApi {
    static void register(StandInServer server) {
    }
}
