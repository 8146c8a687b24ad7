package com.obtarix.lib.xrecyclerview;

interface BaseRefreshHeader {

    /**
     * States are ordered; values below STATE_REFRESHING mean no refresh is running.
     */
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    /**
     * hander move and sholud change state.
     */
    void onMove(float offSet);

    /**
     * @return true if the release starts a refresh
     */
    boolean releaseAction();

    /**
     *  refresh complete
     */
    void refreshComplete();


    void destroy(); //override the method to clear resources if necessary
}
