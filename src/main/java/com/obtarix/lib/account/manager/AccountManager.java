package com.obtarix.lib.account.manager;

/**
 * The signed-in account. Sign-in is a service that is not rebuilt here, so no token is ever
 * issued and requests carry an empty one.
 */
public class AccountManager {
    private static final AccountManager sInstance = new AccountManager();

    private String mLoginToken = "";

    public static AccountManager getInstance() {
        return sInstance;
    }

    public String getLoginToken() {
        return mLoginToken;
    }
}
