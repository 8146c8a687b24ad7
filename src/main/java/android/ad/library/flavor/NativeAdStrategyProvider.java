/*
 * Supplies a default strategy for the suuid open: toutiaosdk with ratio 6000, then gdtsdk with
 * ratio 4000, added in matching order. Other suuids get nothing added, and suuid must be non-null
 * because equals is called on it.
 */
package android.ad.library.flavor;

import android.ad.library.manager.AdStrategyProvider;
import android.ad.library.model.AdPosition;
import android.ad.library.model.AdStrategy;

public class NativeAdStrategyProvider extends AdStrategyProvider {
    @Override
    public AdStrategy getDefaultAdStrategy(String suuid) {
        AdStrategy adStrategy = new AdStrategy(suuid);
        if(suuid.equals("open")) {
            adStrategy.adPositions.add(new AdPosition("toutiaosdk", "YOUR_TOUTIAO_APP_ID", "YOUR_TOUTIAO_OPEN_CODE_ID", "sdk", 1));
            adStrategy.adPositions.add(new AdPosition("gdtsdk", "YOUR_GDT_APP_ID", "YOUR_GDT_OPEN_POS_ID", "sdk", 1));
            adStrategy.ratios.add(6000);
            adStrategy.ratios.add(4000);
        }
        return adStrategy;
    }
}
