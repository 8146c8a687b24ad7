// Stand-in for LitePal (org.litepal), not served by any registry here: told when the database is
// created or upgraded to the version in litepal.xml.
package org.litepal.tablemanager.callback;

public interface DatabaseListener {
    void onCreate();

    void onUpgrade(int oldVersion, int newVersion);
}
