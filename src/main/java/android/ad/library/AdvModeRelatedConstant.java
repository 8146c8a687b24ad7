/*
 * Collects string keys for per-placement ad configuration, covering feeds, detail pages, comments,
 * video start, middle, end and pause points, small-video pages and reward videos. The fields are
 * public static but not final, so any code can reassign a key at runtime and every later reader
 * sees the new value.
 */
package android.ad.library;

public class AdvModeRelatedConstant {
    //信息流反馈字眼
    public static String ADV_FILTER_WORD_CONF = "adv_filter_word_conf";
    //广告关闭字眼
    public static String ADV_FILTER_PACKAGES = "adv_filter_packages";
    //广告默认开关
    public static String ADV_OPEN_CONF = "adv_open_conf";
    //详情页广告开关
    public static String ADV_NEWS_DETAIL_MIDDLE_CONF = "adv_news_detail_middle_conf";
    //详情页列表广告开关
    public static String ADV_NEWS_DETAIL_LIST_CONF = "adv_news_detail_list_conf";
    //奖励视频后广告开关
    public static String ADV_VIDEOTAIL_CONF = "adv_videotail_conf";
    public static String ADV_VXXL_CONF = "adv_vxxl_conf";
    public static String ADV_XXL_CONF = "adv_xxl_conf";
    /**
     * These four video keys drop the _conf suffix most of the others carry, e.g.
     * "adv_video_start".
     */
    public static String ADV_VIDEO_START_CONF = "adv_video_start";
    public static String ADV_VIDEO_MID_CONF = "adv_video_mid";
    public static String ADV_VIDEO_END_CONF = "adv_video_end";
    public static String ADV_VIDEO_PAUSE_CONF = "adv_video_pause";
    public static String ADV_REENTER_CONF = "adv_reenter_conf";
    public static String ADV_RETURN_KEY_CONF = "adv_return_key_conf";
    //小分辨率手机默认开屏广告开关
    public static String ADV_XIAOMI_SCREEN_OPEN_CONF = "adv_xiaomi_screen_open_conf";
    //广告分配规则配置修改为层级分配
    public static String ADV_LAYER_CONF = "adv_layer_conf";

    public static String ADV_VIDEO_DETAIL_XXL_CONF = "adv_video_detail_xxl_conf";

    public static String ADV_VIDEO_DETAIL_WZLCOMMENT = "adv_video_detail_wzlcomment";

    public static String ADV_VIDEO_DETAIL_TWCOMMENT = "adv_video_detail_twcommnet";

    public static String ADV_SMALL_VIDEO_WZLCOMMENT = "adv_small_video_wzlcommnet";

    public static String ADV_SMALL_VIDEO_TWCOMMENT = "adv_small_video_twcommnet";

    public static String ADV_WZLCOMMENT = "adv_wzlcomment";

    public static String ADV_TWCOMMENT = "adv_twcomment";

    public static String ADV_SMALL_VIDEO_FEED_CONF = "adv_small_video_feed_conf"; // 小视频feed广告
    public static String ADV_SMALL_VIDEO_AD_CONF = "adv_small_video_ad_conf"; // 小视频尾页广告
    public static String ADV_SMALL_VIDEO_CUT_CONF; // 小视频尾页阅读的正文广告
    public static String ADV_TURN_TABLE_AD_CONF = "adv_turn_table_ad_conf"; // 小视频轮播广告
    public static String ADV_TURN_TABLE_REWARDVIDEO_AD_CONF = "adv_turn_table_rewardvideo_ad_conf"; // 小视频轮播奖励视频广告
    public static String ADV_SIGN_REWARDVIDEO_CONF = "adv_sign_rewardvideo_ad_conf"; // 签到任务激励视频广告
    /**
     * The value differs from the field name: ADV_TIME_REWARD_CONF holds "adv_period_reward_conf",
     * and ADV_SIGN_REWARDVIDEO_CONF just above holds an extra _ad, so match on the string, not the
     * name.
     */
    public static String ADV_TIME_REWARD_CONF = "adv_period_reward_conf"; // 时段奖励视频
    public static String ADV_TIMER_CONF = "adv_timer_conf"; // 时段图片广告
}
