// Stand-in for the MSA OAID SDK (com.bun.miitmdid), not served by any registry here. The OAID is a
// device service; this host has none, so the stand-in only takes the calls the app makes.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    /** Loads the SDK's native part on a device; nothing to load here. */
    public static void InitEntry(Context context) {
    }
}
