// Stand-in server part for the lib issue (see StandInServer); it fills this file.
package standin;

class LibPages {
    static void register(StandInServer server) {
    }
}
