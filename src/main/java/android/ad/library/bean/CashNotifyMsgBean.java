package android.ad.library.bean;

import com.obtarix.lib.bean.NotifyMsgBean;

/**
 * One event on CashNotifyManager: a code and an optional payload.
 */
public class CashNotifyMsgBean extends NotifyMsgBean {
}
