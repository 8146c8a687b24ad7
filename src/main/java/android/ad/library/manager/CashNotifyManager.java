/*
 * Process-wide Observable that broadcasts CashNotifyMsgBean messages. The code-only and
 * code-plus-data overloads wrap their arguments in a bean and forward to the bean overload. That
 * overload marks the observable changed and notifies observers on the UI thread, so observers
 * always run there.
 */
package android.ad.library.manager;

import android.ad.library.bean.CashNotifyMsgBean;
import android.ad.library.utils.CashHandlerUtil;

import java.util.Observable;

public class CashNotifyManager extends Observable {
    /**
     * Volatile so the double-checked lock in getNotifyManager never publishes a partly built
     * instance.
     */
    private static volatile CashNotifyManager mInstance;
    
    private CashNotifyManager() {
    }
    
    public static CashNotifyManager getNotifyManager() {
        if (mInstance == null) {
            synchronized (CashNotifyManager.class) {
                if (mInstance == null) {
                    mInstance = new CashNotifyManager();
                }
            }
        }
        return mInstance;
    }
    
    public void notifyChange(int code) {
        CashNotifyMsgBean msgBean = new CashNotifyMsgBean();
        msgBean.setCode(code);
        notifyChange(msgBean);
    }
    
    public void notifyChange(int code, Object obj) {
        CashNotifyMsgBean msgBean = new CashNotifyMsgBean();
        msgBean.setCode(code);
        msgBean.setData(obj);
        notifyChange(msgBean);
    }
    
    public void notifyChange(final CashNotifyMsgBean msgEntity) {
        CashHandlerUtil.runInUiThread(new Runnable() {
            @Override
            public void run() {
                // Observable only notifies observers after setChanged, so both calls must stay
                // together in this order.
                setChanged();
                notifyObservers(msgEntity);
            }
        });
        
    }
}
