/*
 * Supplies a default strategy only for the suuid slot_search_detail_banner: one toutiaosdk
 * position with ratio 5000. Other suuids, including null, get an AdStrategy with nothing added.
 */
package android.ad.library.flavor;

import android.ad.library.manager.AdStrategyProvider;
import android.ad.library.model.AdPosition;
import android.ad.library.model.AdStrategy;

public class BannerAdStrategyProvider extends AdStrategyProvider {
    @Override
    public AdStrategy getDefaultAdStrategy(String suuid) {
        AdStrategy adStrategy = new AdStrategy(suuid);
        if("slot_search_detail_banner".equals(suuid)){
            //头条SDK
            adStrategy.adPositions.add(new AdPosition("toutiaosdk", "YOUR_TOUTIAO_APP_ID", "YOUR_TOUTIAO_BANNER_CODE_ID", "sdk", 1));
            adStrategy.ratios.add(5000);
        }
        return adStrategy;
    }
}
