// Stand-in server part for the audio issue (see StandInServer); it fills this file.
package standin;

class AudioContent {
    static void register(StandInServer server) {
    }
}
