/*
 * Keeps one manager per slot for each ad kind in static concurrent maps. The synchronized create
 * methods make the check-then-put atomic, so two threads asking for the same slot get the same
 * instance. Banner, render, draw-feed and interaction managers get a NativeAdCache with capacity
 * 3, while native managers use CommonAdManager with the default cache size.
 */
package android.ad.library.manager;

import android.ad.library.banner.BannerAdManager;
import android.ad.library.cache.NativeAdCache;
import android.ad.library.interaction.InteractionAdManager;
import android.ad.library.smallvideo.DrawFeedAdManager;
import android.ad.library.templatead.RenderAdManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdManagerFactory {

    /**
     * Native managers by slot. Separate maps per kind let one slot name have a manager of each
     * kind.
     */
    private static Map<String, NativeAdManager> map = new ConcurrentHashMap<>();

    private static Map<String, BannerAdManager> bannerMap = new ConcurrentHashMap<>();

    private static Map<String, RenderAdManager> renderAdManager = new ConcurrentHashMap<>();

    private static Map<String, DrawFeedAdManager> drawFeedAdManager = new ConcurrentHashMap<>();

    private static Map<String, InteractionAdManager> interactionRequestMap = new ConcurrentHashMap<>();

    /**
     * Creates a CommonAdManager on the first call for a slot and returns that same instance
     * afterwards.
     */
    public static synchronized NativeAdManager createManager(String slot) {
        NativeAdManager adManager = map.get(slot);
        if (adManager == null) {
            slot.hashCode();
            adManager = new CommonAdManager(slot);
            map.put(slot, adManager);
        }
        return adManager;
    }


    public static synchronized BannerAdManager createBannerAdManager(String slot) {
        BannerAdManager adManager = bannerMap.get(slot);
        if (adManager == null) {
            adManager = new BannerAdManager(slot, new NativeAdCache<>(slot, 3));
            bannerMap.put(slot, adManager);
        }
        return adManager;
    }

    public static synchronized RenderAdManager createRenderAdManager(String slot) {
        RenderAdManager adManager = renderAdManager.get(slot);
        if (adManager == null) {
            adManager = new RenderAdManager(slot, new NativeAdCache<>(slot, 3));
            renderAdManager.put(slot, adManager);
        }
        return adManager;
    }

    public static synchronized DrawFeedAdManager createDrawFeedAdManager(String slot) {
        DrawFeedAdManager adManager = drawFeedAdManager.get(slot);
        if (adManager == null) {
            adManager = new DrawFeedAdManager(slot, new NativeAdCache<>(slot, 3));
            drawFeedAdManager.put(slot, adManager);
        }
        return adManager;
    }

    public static synchronized InteractionAdManager createInteractionAdManager(String slot) {
        InteractionAdManager adManager = interactionRequestMap.get(slot);
        if (adManager == null) {
            adManager = new InteractionAdManager(slot, new NativeAdCache<>(slot, 3));
            interactionRequestMap.put(slot, adManager);
        }
        return adManager;
    }

}
