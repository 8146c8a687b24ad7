/*
 * Keeps one RewardAdManager per position string and creates it on first request; the synchronized
 * method stops two threads from creating separate managers for the same position.
 */
package android.ad.library.rewardvideo.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RewardManagerFactory {
    private static Map<String, RewardAdManager> map = new ConcurrentHashMap<>();
    public static synchronized RewardAdManager createManager(String position) {
        RewardAdManager adManager = map.get(position);
        if (adManager == null) {
            adManager = new RewardAdManager(position);
            map.put(position, adManager);
        }
        return adManager;
    }
}
