/*
 * Supplies a hard-coded fallback strategy for each ad slot. Each known slot name gets two SDK
 * positions, toutiaosdk then gdtsdk, each with its own app and slot keys. Two ratio values are
 * added in the same order, so index i of ratios belongs to index i of adPositions. An unknown slot
 * name adds nothing to the strategy it returns.
 */
package android.ad.library.templatead;

import android.ad.library.manager.AdStrategyProvider;
import android.ad.library.model.AdPosition;
import android.ad.library.model.AdStrategy;

public class TemplateAdStrategyProvider extends AdStrategyProvider {

    @Override
    public AdStrategy getDefaultAdStrategy(String adSlot) {
        AdStrategy adPosConfig = new AdStrategy(adSlot);
        // These starting values are read only as the two ratios inside a branch, and every branch
        // assigns them again first; an unrecognized slot never reads them.
        Integer firstRatio = 5000;
        Integer secondRatio = 5000;
        // The six slots from here through slot_news_video_ad all have the same shape: ratios of
        // 5000 and 5000, and positions that differ only in the slot key for each SDK. The trailing
        // "sdk" and 1 are the same in every entry.
        if ("slot_sign_adv".equals(adSlot)) {
            firstRatio = 5000;
            secondRatio = 5000;
            adPosConfig.adPositions.add(new AdPosition("toutiaosdk", "JINRI_APP_ID", "JINRI_SLOT_ID_SIGN", "sdk", 1));
            adPosConfig.adPositions.add(new AdPosition("gdtsdk", "GDT_APP_ID", "GDT_SLOT_ID_SIGN", "sdk", 1));
            adPosConfig.ratios.add(firstRatio);
            adPosConfig.ratios.add(secondRatio);
        } else if ("slot_mine_bg_img".equals(adSlot)) {
            firstRatio = 5000;
            secondRatio = 5000;
            adPosConfig.adPositions.add(new AdPosition("toutiaosdk", "JINRI_APP_ID", "JINRI_SLOT_ID_MINE_BG_IMG", "sdk", 1));
            adPosConfig.adPositions.add(new AdPosition("gdtsdk", "GDT_APP_ID", "GDT_SLOT_ID_MINE_BG_IMG", "sdk", 1));
            adPosConfig.ratios.add(firstRatio);
            adPosConfig.ratios.add(secondRatio);
        } else if ("slot_hot_search_adv".equals(adSlot)) {
            firstRatio = 5000;
            secondRatio = 5000;
            adPosConfig.adPositions.add(new AdPosition("toutiaosdk", "JINRI_APP_ID", "JINRI_SLOT_ID_HOT_SEARCH", "sdk", 1));
            adPosConfig.adPositions.add(new AdPosition("gdtsdk", "GDT_APP_ID", "GDT_SLOT_ID_HOT_SEARCH", "sdk", 1));
            adPosConfig.ratios.add(firstRatio);
            adPosConfig.ratios.add(secondRatio);
        } else if ("slot_timer_img_adv".equals(adSlot)) {
            firstRatio = 5000;
            secondRatio = 5000;
            adPosConfig.adPositions.add(new AdPosition("toutiaosdk", "JINRI_APP_ID", "JINRI_SLOT_ID_TIMER", "sdk", 1));
            adPosConfig.adPositions.add(new AdPosition("gdtsdk", "GDT_APP_ID", "GDT_SLOT_ID_TIMER", "sdk", 1));
            adPosConfig.ratios.add(firstRatio);
            adPosConfig.ratios.add(secondRatio);
        } else if ("slot_news_image_ad".equals(adSlot)) {
            firstRatio = 5000;
            secondRatio = 5000;
            adPosConfig.adPositions.add(new AdPosition("toutiaosdk", "JINRI_APP_ID", "JINRI_SLOT_ID_NEWS_IMAGE", "sdk", 1));
            adPosConfig.adPositions.add(new AdPosition("gdtsdk", "GDT_APP_ID", "GDT_SLOT_ID_NEWS_IMAGE", "sdk", 1));
            adPosConfig.ratios.add(firstRatio);
            adPosConfig.ratios.add(secondRatio);
        } else if ("slot_news_video_ad".equals(adSlot)) {
            firstRatio = 5000;
            secondRatio = 5000;
            adPosConfig.adPositions.add(new AdPosition("toutiaosdk", "JINRI_APP_ID", "JINRI_SLOT_ID_NEWS_VIDEO", "sdk", 1));
            adPosConfig.adPositions.add(new AdPosition("gdtsdk", "GDT_APP_ID", "GDT_SLOT_ID_NEWS_VIDEO", "sdk", 1));
            adPosConfig.ratios.add(firstRatio);
            adPosConfig.ratios.add(secondRatio);
        } else if ("slot_weather_ad".equals(adSlot)) {
            // The weather slot is the only one with different ratios: 6000 for toutiaosdk and 5000
            // for gdtsdk. Its two values sum to 11000, against 10000 for the other slots.
            firstRatio = 6000;
            secondRatio = 5000;
            adPosConfig.adPositions.add(new AdPosition("toutiaosdk", "JINRI_APP_ID", "JINRI_SLOT_ID_WEATHER", "sdk", 1));
            adPosConfig.adPositions.add(new AdPosition("gdtsdk", "GDT_APP_ID", "GDT_SLOT_ID_WEATHER", "sdk", 1));
            adPosConfig.ratios.add(firstRatio);
            adPosConfig.ratios.add(secondRatio);
        }
        // Returned even when no branch matched, in which case it holds only the slot name given to
        // its constructor.
        return adPosConfig;
    }
}
