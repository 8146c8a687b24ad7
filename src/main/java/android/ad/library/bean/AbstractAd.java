/*
 * Common state for cached ads: request time, exposure and click counters, last pick time, local
 * source, price, dialog style and queue flag. NativeAdCache relies on isExposured, isExpired, the
 * last pick time and the local source to decide eviction, when an ad may be taken, and which ads
 * to clear.
 */
package android.ad.library.bean;

import android.ad.library.model.RequestInfo;
import android.os.SystemClock;

public abstract class AbstractAd {
    protected int exposureCount;
    public transient RequestInfo requestInfo;
    private int clickcount;
    private int price;
    private int dialogStyle;
    private boolean isfromqueue;
    protected String topic;


    //内存到磁盘再到内存
    protected int localAdSource;
    /**
     * Written by NativeAdCache. A value of 0 makes the ad available to get at once, while a recent
     * time holds it back for 100 ms.
     */
    protected long lastPickedTime;

    protected long requestTime;

    /**
     * elapsedRealtime is not affected by wall-clock changes. Because AbstractAd is not
     * Serializable, this constructor also runs when a serializable subclass is deserialized, which
     * resets requestTime.
     */
    public AbstractAd() {
        requestTime = SystemClock.elapsedRealtime();
    }

    public boolean isExposured() {
        return exposureCount > 0;
    }

    public boolean isExpired() {
        // The lifetime is 30 × 60 × 1000 = 1,800,000 ms. For example, an ad requested at 10,000 ms
        // counts as expired once elapsedRealtime passes 1,810,000.
        return requestTime + 30 * 60 * 1000 < SystemClock.elapsedRealtime();
    }

    public void increaseExposureCount() {
        exposureCount++;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setLastPickedTime(long lastPickedTime) {
        this.lastPickedTime = lastPickedTime;
    }

    public long getLastPickedTIme() {
        return lastPickedTime;
    }

    public int getLocalAdSource() {
        return localAdSource;
    }

    public void setLocalAdSource(int localADsource) {
        this.localAdSource = localADsource;
    }

    public int clickCount() {
        return clickcount;
    }

    public boolean isFromQueue() {
        return isfromqueue;
    }

    public int dialogStyle() {
        return dialogStyle;
    }

    public void setIsFromQueue(boolean isfromqueue) {
        this.isfromqueue = isfromqueue;
    }

    public void increaseClickCount() {
        clickcount++;
    }

    public void setDialogStyle(int dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
