package android.ad.library.interaction;

import android.ad.library.manager.AdStrategyProvider;
import android.ad.library.model.AdPosition;
import android.ad.library.model.AdStrategy;

/**
 * Supplies hard-coded default strategies for the two interaction slots. Each strategy holds two
 * positions, with a ratio list paired by index (6000 with toutiaosdk, 4000 with gdtsdk). Any other
 * slot gets an AdStrategy with no positions.
 */
class InteractionAdStrategyProvider extends AdStrategyProvider {

    @Override
    public AdStrategy getDefaultAdStrategy(String position) {
        AdStrategy adStrategy = new AdStrategy(position);
        if ("slot_search_detail_interaction".equals(position)) {
            adStrategy.adPositions.add(new AdPosition("toutiaosdk", "5101653", "945685444", "sdk", 1));
            adStrategy.adPositions.add(new AdPosition("gdtsdk", "1110939378", "1041445797374556", "sdk", 1));
            adStrategy.ratios.add(6000);
            adStrategy.ratios.add(4000);
        } else if ("slot_main_tab_interaction".equals(position)) {
            adStrategy.adPositions.add(new AdPosition("toutiaosdk", "5101653", "945685559", "sdk", 1));
            adStrategy.adPositions.add(new AdPosition("gdtsdk", "1110939378", "8011248707672577", "sdk", 1));
            adStrategy.ratios.add(6000);
            adStrategy.ratios.add(4000);
        }
        return adStrategy;

    }
}
