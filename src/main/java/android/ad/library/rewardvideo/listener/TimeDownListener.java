package android.ad.library.rewardvideo.listener;

/**
 * 描述:倒计时回调接口
 */
public interface TimeDownListener {
    /**
     * 设置进度条最大值
     *
     * @param maxValue 最大值
     */
    void setMax(int maxValue);

    /**
     * 设置进度条剩余时间
     *
     * @param resetTime 剩余时间
     */
    void setOverage(int resetTime);

    /**
     * 设置进度条是否可见
     *
     * @param visibility 是否可见
     */
    void setVisibility(int visibility);
}
