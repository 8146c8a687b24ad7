/*
 * Describes the context of an ad request: slot, page number, news channel, ad width, place in the
 * waterfall and in the local list, whether the platform may time out, and a game type. Every
 * constructor sets forceTimeout to true and localAdPosition to -1. The nested Builder gives build
 * only the slot, page number and news channel. clone uses the builder and then assigns the
 * remaining fields by hand, so each request can hold its own copy.
 */
package android.ad.library.model;

/**
 * 广告发起请求上下文场景
 */
public class SceneInfo {
    /**
     * 广告请求slot
     */
    public String slot;

    /**
     * 页面请求的页号
     */
    public int pageNum;

    /**
     * 新闻栏目id
     */
    public int newsChannelId;

    /**
     * 广告位宽度
     */
    public int adWidth;

    /**
     * 返回的广告在广告瀑布的位置
     */
    public int index;

    /**
     * 返回的广告在本地展示中的位置，默认 -1
     */
    public int localAdPosition;

    /**
     * 是否允许广告平台主动超时，默认：是
     */
    public boolean forceTimeout;


    /**
     * 游戏类型
     */
    public String gameType;

    /**
     * pageNum and newsChannelId stay 0 with this constructor.
     */
    public SceneInfo(String slot, int adWidth) {
        this.forceTimeout = true;
        this.slot = slot;
        this.adWidth = adWidth;
        this.localAdPosition = -1;
    }

    /**
     * adWidth stays 0 with this constructor.
     */
    public SceneInfo(String slot, int pageNum, int newsChannelId) {
        this.forceTimeout = true;
        this.slot = slot;
        this.pageNum = pageNum;
        this.localAdPosition = -1;
        this.newsChannelId = newsChannelId;
    }

    /**
     * Sets all three context numbers together; index still starts at 0.
     */
    public SceneInfo(String slot, int pageNum, int newsChannelId, int adWidth) {
        this.forceTimeout = true;
        this.slot = slot;
        this.pageNum = pageNum;
        this.localAdPosition = -1;
        this.newsChannelId = newsChannelId;
        this.adWidth = adWidth;
    }

    /**
     * Chained setters store values. build then calls the three-argument constructor with the slot,
     * page number and news channel only.
     */
    public static class Builder {
        private String slot;
        private String pageType;
        private String newsType;
        private String fromUrl;
        private String slotId;
        private int slotType;
        private int pageNum;
        private int newsChannel;
        private int adWidth;

        public Builder() {
        }


        public Builder setSlot(String slot) {
            this.slot = slot;
            return this;
        }

        public Builder setPageType(String pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder setNewsType(String newsType) {
            this.newsType = newsType;
            return this;
        }

        public Builder setFromUrl(String fromUrl) {
            this.fromUrl = fromUrl;
            return this;
        }

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setSlotType(int slotType) {
            this.slotType = slotType;
            return this;
        }

        public Builder setPageNum(int pageNum) {
            this.pageNum = pageNum;
            return this;
        }

        public Builder setNewsChannel(int newsChannel) {
            this.newsChannel = newsChannel;
            return this;
        }

        public Builder setAdWidth(int adWidth) {
            this.adWidth = adWidth;
            return this;
        }

        /**
         * The result has forceTimeout true, localAdPosition -1 and adWidth 0, because the
         * constructor it calls sets only those three context fields.
         */
        public SceneInfo build() {
            return new SceneInfo(slot, pageNum, newsChannel);
        }
    }

    /**
     * Copies slot, pageNum, newsChannelId, adWidth, index, localAdPosition and gameType.
     * forceTimeout is not copied; it comes back as true from the constructor. A null target gives
     * a scene with no slot.
     */
    public static SceneInfo clone(SceneInfo target) {
        if (target == null) {
            // The scene built here also has adWidth 0, forceTimeout true and localAdPosition -1.
            return new SceneInfo(null, 0);
        }
        SceneInfo info = new Builder().setSlot(target.slot)
                .setPageNum(target.pageNum)
                .setPageNum(target.pageNum)
                .setNewsChannel(target.newsChannelId)
                .build();
        // build leaves these fields at their constructor defaults, so they are copied one by one
        // afterwards. Because the copy is a new object, changing one scene's fields does not reach
        // the other.
        info.adWidth = target.adWidth;
        info.index = target.index;
        info.localAdPosition = target.localAdPosition;
        info.gameType = target.gameType;
        return info;
    }
}
