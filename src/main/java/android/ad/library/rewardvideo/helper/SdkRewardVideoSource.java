/*
 * Template for SDK-backed reward-video sources. The final load wraps the request and callback in a
 * fresh RewardVideoRequestSession and hands it to doLoad. Each load therefore gets its own
 * session, and subclasses implement only doLoad.
 */
package android.ad.library.rewardvideo.helper;

import android.ad.library.model.RequestInfo;
import android.ad.library.rewardvideo.listener.RewardVideoCallback;

public abstract class SdkRewardVideoSource<T> implements IRewardVideoSource<T> {

    @Override
    public final void load(RequestInfo requestInfo, RewardVideoCallback<T> rewardVideoCallback) {
        RewardVideoRequestSession<T> rewardVideoRequestSession = new RewardVideoRequestSession<>();
        rewardVideoRequestSession.requestInfo = requestInfo;
        rewardVideoRequestSession.rewardVideoCallback = rewardVideoCallback;
        doLoad(rewardVideoRequestSession);
    }

    protected abstract void doLoad(RewardVideoRequestSession<T> rewardVideoRequestSession);
}
