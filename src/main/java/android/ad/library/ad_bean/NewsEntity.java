package android.ad.library.ad_bean;

/**
 * One item of a feed: a news item or an ad. An ad keeps the network's own object in dataObj and
 * its source in localAdSource (AdConstant.AD_SOURCE_THIRD_*).
 */
public class NewsEntity extends BaseNewsInfo {

    private static final long serialVersionUID = 1L;
    /**
     * The ad network's object; it is not serializable, so it is not kept on disk.
     */
    private transient Object dataObj;
    private int localAdType;
    /**
     * Position of the item in its feed.
     */
    private int idx;

    public Object getDataObj() {
        return dataObj;
    }

    public void setDataObj(Object dataObj) {
        this.dataObj = dataObj;
    }

    public void setLocalAdType(int localAdType) {
        this.localAdType = localAdType;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
