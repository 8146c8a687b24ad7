// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the ids a supporting device hands out.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    String getAAID();
}
