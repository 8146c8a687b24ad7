// Stand-in server part for the video issue (see StandInServer); it fills this file.
package standin;

class VideoFeed {
    static void register(StandInServer server) {
    }
}
