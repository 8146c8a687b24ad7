/*
 * Builds the default strategy for a slot: only "small_video" gets one, holding a single toutiaosdk
 * sdk-mode position and one ratio of 6000, and every other slot gets null.
 */
package android.ad.library.smallvideo;

import android.ad.library.manager.AdStrategyProvider;
import android.ad.library.model.AdPosition;
import android.ad.library.model.AdStrategy;

/**
 * 信息流默认的广告策略提供器
 */
class DrawFeedAdStrategyProvider extends AdStrategyProvider {

    @Override
    public AdStrategy getDefaultAdStrategy(String slot) {

        AdStrategy strategy = null;

        if("small_video".equals(slot)) {
            strategy = new AdStrategy(slot);
            strategy.adPositions.add(new AdPosition("toutiaosdk", "YOUR_APP_ID", "YOUR_POSITION_ID", "sdk", 1));
            strategy.ratios.add(6000);
        }

        return strategy;
    }
}
