/*
 * Holds one ad slot's settings for a single channel: the channel name, app and position ids, a
 * mode, how many ads to ask for, a picture type and a shield code. All fields are public and
 * mutable. Each constructor fills a different subset of them, and any field it skips keeps its
 * Java default.
 */
package android.ad.library.model;

import java.io.Serializable;

/**
 * 描述: 按照服务端之前提供的广告位配置文 id配置
 */
public class AdPosition implements Serializable {
    private static final long serialVersionUID = -7476815922795606478L;
    /**
     * 广告位置标记
     */
    public String channel;
    /**
     * app id
     */
    public String appId;
    /**
     * 广告位id
     */

    public String positionId;
    /**
     * 模式
     */
    public String mode;
    /**
     * 广告数量
     */
    public int adCount;

    /**
     * 图片类型
     */
    public int picType;

    /**
     * 广告屏蔽方案
     */
    public String shieldCode;


    /**
     * picType stays 0 and shieldCode stays null with this constructor.
     */
    public AdPosition(String channel, String appId, String positionId, String mode, int adCount) {
        this.channel = channel;
        this.appId = appId;
        this.positionId = positionId;
        this.mode = mode;
        this.adCount = adCount;
    }

    public AdPosition(String channel, String appId, String positionId, String mode, int adCount, String shieldCode) {
        this.channel = channel;
        this.appId = appId;
        this.positionId = positionId;
        this.mode = mode;
        this.adCount = adCount;
        this.shieldCode = shieldCode;
    }

    /**
     * Used when the fields are assigned one by one afterwards; every string starts null and every
     * count starts at 0.
     */
    public AdPosition() {
    }

    /**
     * picType and shieldCode are not printed, so two positions that differ only in those fields
     * log the same text.
     */
    @Override
    public String toString() {
        return "AdPosition{" +
                "adCount=" + adCount +
                ", appId='" + appId + '\'' +
                ", channel='" + channel + '\'' +
                ", mode='" + mode + '\'' +
                ", positionId='" + positionId + '\'' +
                '}';
    }
}
