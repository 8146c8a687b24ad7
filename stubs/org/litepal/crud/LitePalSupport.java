// Stand-in for LitePal (org.litepal), not served by any registry here: the base of every mapped
// class. save() inserts the object's fields as one row of its table (see LitePal).
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Inserts this object; false when the row is refused (e.g. a UNIQUE column repeats). */
    public boolean save() {
        return LitePal.insert(LitePal.getDatabase(), this);
    }
}
