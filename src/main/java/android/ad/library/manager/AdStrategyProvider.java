package android.ad.library.manager;

import android.ad.library.model.AdStrategy;

/**
 * Base for strategy providers: subclasses build the default AdStrategy for a position.
 */
public abstract class AdStrategyProvider {
    public abstract AdStrategy getDefaultAdStrategy(String position);

    /**
     * Final and returns null as written, so AdManager always falls back to getDefaultAdStrategy.
     */
    public final AdStrategy getAdStrategyOfServer(String position) {
        return null;
    }
}
