/*
 * Filters an AdStrategy down to the positions this build can serve, keeping each ratio paired with
 * its position by index. It returns null for a null strategy, null lists or lists of unequal
 * length. Example: positions toutiaosdk and gdtsdk with ratios 6000 and 4000, with GDT disabled,
 * give toutiaosdk with 6000 alone. The on/off flag is copied unchanged.
 */
package android.ad.library.manager;

import android.ad.library.CashLogicBridge;
import android.ad.library.flavor.csj.CSJUtils;
import android.ad.library.flavor.gdt.GDTHelper;
import android.ad.library.model.AdPosition;
import android.ad.library.model.AdStrategy;

import java.util.List;

public class StrategyManager {
    private static final boolean isMIUI = CashLogicBridge.isMiui();

    public static AdStrategy filterUsefulStrategy(AdStrategy adStrategy, String slotName) {
        if (adStrategy == null || adStrategy.adPositions == null || adStrategy.ratios == null || adStrategy.adPositions.size() != adStrategy.ratios.size()) {
            return null;
        }

        AdStrategy newAdStrategy = new AdStrategy(slotName);

        List<AdPosition> positions = adStrategy.adPositions;
        List<Integer> ratios = adStrategy.ratios;
        for (int i = 0, size = positions.size(); i < size; i++) {
            AdPosition position = positions.get(i);
            if (isValidAdPosition(position, slotName)) {
                newAdStrategy.adPositions.add(position);
                newAdStrategy.ratios.add(ratios.get(i));
            }
        }
        newAdStrategy.onoff = adStrategy.onoff;
        return newAdStrategy;
    }

    /**
     * A position is kept only in sdk mode with a recognised channel whose SDK reports itself
     * enabled. baidunews passes without any enable check.
     */
    private static boolean isValidAdPosition(AdPosition adPosition, String slotName) {
        String mode = adPosition.mode;
        String channel = adPosition.channel;
        return "sdk".equals(mode) &&
                (("toutiaosdk".equals(channel) && CSJUtils.enable())
                        || ("gdtsdk".equals(channel) && GDTHelper.enable())
                        || ("toutiaosdkmb".equals(channel) && CSJUtils.enable())
                        || ("jinriverticalvideo".equals(channel) && CSJUtils.enable())
                        || ("baidunews".equals(channel)));
    }
}
