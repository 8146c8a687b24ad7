/*
 * Routes a request to the requester registered for its channel type in a static map, which is
 * consulted only when the mode is "sdk". When no requester matches, the callback gets
 * onSuccess(null) straight away on the calling thread. Implementations should answer each
 * doRequest through onSuccess or onFail, since RewardAdManager otherwise waits the full 3 s before
 * starting the next channel.
 */
package android.ad.library.rewardvideo.requester;

import android.ad.library.model.RequestInfo;
import android.ad.library.rewardvideo.bean.RewardVideoCacheInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class RewardAdRequester<T> {
    private static Map<String, RewardAdRequester> sdkRequesterMap = new HashMap<>();

    public static final void request(RequestInfo info, RewardAdRequester.Callback callback) {
        RewardAdRequester rewardAdRequester = null;
        if ("sdk".equals(info.mode)) {
            rewardAdRequester = sdkRequesterMap.get(info.type);
        }
        if (rewardAdRequester != null) {
            rewardAdRequester.doRequest(info, callback);
        }else {
            callback.onSuccess(null);
        }
    }

    public abstract void doRequest(RequestInfo info, RewardAdRequester.Callback callback);

    public abstract RewardVideoCacheInfo<T> native2Wrapper(RewardVideoCacheInfo<T> cacheInfo, RequestInfo requestInfo);

    public interface Callback {
        void onSuccess(RewardVideoCacheInfo rewardvideoInfo);

        void onClose(boolean result);

        void onFail();
    }
}
