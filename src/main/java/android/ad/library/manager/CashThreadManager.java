package android.ad.library.manager;

import com.obtarix.lib.manager.ThreadManager;

/**
 * The ad library's name for ThreadManager: runs work on a worker thread, where the ad managers
 * may block on their semaphores.
 */
public class CashThreadManager extends ThreadManager {
}
