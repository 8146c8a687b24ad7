/*
 * Broadcasts app-wide change events through one lazily created Observable. Each notifyChange
 * overload wraps a code and an optional payload in a NotifyMsgBean. It then hands the bean to
 * observers on the UI thread.
 */
package com.obtarix.lib.manager;

import com.obtarix.lib.bean.NotifyMsgBean;
import com.obtarix.lib.common.utils.AppHandlerUtil;

import java.util.Observable;

public class NotifyManager extends Observable {
    /**
     * volatile makes the double-checked creation in getNotifyManager publish a fully built
     * instance to other threads.
     */
    private static volatile NotifyManager mInstance;

    public static NotifyManager getNotifyManager() {
        if (null == mInstance) {
            synchronized (NotifyManager.class) {
                if (null == mInstance) {
                    mInstance = new NotifyManager();
                }
            }
        }
        return mInstance;
    }

    private NotifyManager() {

    }

    public void notifyChange(int pCode) {
        NotifyMsgBean msgEntity = new NotifyMsgBean();
        msgEntity.setCode(pCode);
        notifyChange(msgEntity);
    }

    public void notifyChange(int pCode, Object pValue) {
        NotifyMsgBean msgEntity = new NotifyMsgBean();
        msgEntity.setCode(pCode);
        msgEntity.setData(pValue);
        notifyChange(msgEntity);
    }

    public void notifyChange(final NotifyMsgBean msgEntity) {
        AppHandlerUtil.runInUiThread(new Runnable() {
            @Override
            public void run() {
                // Observable.notifyObservers skips every observer unless the changed flag is set,
                // and it clears the flag afterwards, so each event must set it again here.
                setChanged();
                notifyObservers(msgEntity);
            }
        });
    }
}
