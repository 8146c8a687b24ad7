/*
 * Gives as a position's fallback strategy a new AdStrategy with default values: switched on,
 * interval 0, and empty position and weight lists.
 */
package android.ad.library.news;

import android.ad.library.manager.AdStrategyProvider;
import android.ad.library.model.AdStrategy;

public class NewsAdStrategyProvider extends AdStrategyProvider {
    @Override
    public AdStrategy getDefaultAdStrategy(String position) {
        return new AdStrategy(position);
    }
}
