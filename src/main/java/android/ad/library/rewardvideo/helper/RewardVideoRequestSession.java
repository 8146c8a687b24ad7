/*
 * Holds the state of one reward-video request, built by SdkRewardVideoSource.load and passed to
 * doLoad, and forwards ad events to its callback. onClose reports onAdClose(true) and onSkipClose
 * reports onAdClose(false). onCache reports the cached ad through onVideoDownloadSuccess only when
 * one was set.
 */
package android.ad.library.rewardvideo.helper;

import android.ad.library.model.RequestInfo;
import android.ad.library.rewardvideo.bean.RewardVideoCacheInfo;
import android.ad.library.rewardvideo.listener.RewardVideoCallback;
import android.text.TextUtils;

public class RewardVideoRequestSession<T> {


    /**
     * Counts onClick calls for this session only.
     */
    private int clickcount;
    public RequestInfo requestInfo;
    public RewardVideoCacheInfo<T> rewardVideoCacheInfo;
    public RewardVideoCallback rewardVideoCallback;

    public void onStartRequest() {

    }

    public void onClose() {
        if (rewardVideoCallback != null) {
            rewardVideoCallback.onAdClose(true);
        }
    }

    public void onSkipClose() {
        if (rewardVideoCallback != null) {
            rewardVideoCallback.onAdClose(false);
        }
    }

    public void onCache() {
        // The early return keeps onVideoDownloadSuccess from ever receiving a null cache info.
        if (rewardVideoCacheInfo == null) {
            return;
        }
        if (rewardVideoCallback != null) {
            rewardVideoCallback.onVideoDownloadSuccess(rewardVideoCacheInfo);
        }
        // requestInfo is dereferenced here without a check, so it must be set before onCache; the
        // same holds for onError.
        if (TextUtils.isEmpty(requestInfo.platform)) {
        }
    }

    public void onError(int errorCode, String msg) {
        if (rewardVideoCallback != null) {
            rewardVideoCallback.onError(msg);
        }
        if (TextUtils.isEmpty(requestInfo.platform)) {
        }
    }

    public void onShow() {
        report(2);
    }

    public void onClick() {
        clickcount++;
        report(1);
    }

    private void report(int openFrom) {

    }
}
