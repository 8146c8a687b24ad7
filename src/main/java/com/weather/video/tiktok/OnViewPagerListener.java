package com.weather.video.tiktok;

public interface OnViewPagerListener {
    // 滑动完成之后当前滑动的位置为第几个视频
    void onPageSelected(int position);

    /**
     * Called with the adapter position of a page whose view just detached from the window.
     */
    void onPageRelease(int position);

    /* 滚动状态改变
        只在滑动结束 SCROLL_STATE_IDLE = 0 时回调

        惯性滑动 SCROLL_STATE_SETTLING = 2 在 TIME_TO_FLING_MS 的时长后还没有结束，
        也按 SCROLL_STATE_IDLE 处理
     */
    void onPageScrollStateChanged(int state);

}
