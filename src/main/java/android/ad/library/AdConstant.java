/*
 * Holds the shared integer codes and string keys of the ad library: action and source codes, cold
 * and warm splash variants, slot names, ad-type tags, interaction types and key names. All members
 * are public static final, so callers compare against them by value. Several integer groups reuse
 * 0, 1 and 2, so a bare number has meaning only together with the field group it came from.
 */
package android.ad.library;

public class AdConstant {
    /**
     * Action codes for a click (1) and a show (2); the two values differ, so one int can carry
     * either.
     */
    public static final int ACTION_CLICK = 1;
    public static final int ACTION_SHOW = 2;

    //横幅的默认的位置
    public static final int ADV_POSITION_COMMON = -1;

    //广点通广告从服务器拿回来到客户端的标记
    public static final int AD_SOURCE_THIRD_NONE = 0;

    /**
     * Source codes run 0 to 3, with the none value just above as 0, and each third-party source
     * gets its own nonzero value.
     */
    public static final int AD_SOURCE_THIRD_GDT = 1;

    public static final int AD_SOURCE_THIRD_JINRI = 2;

    public static final int AD_SOURCE_THIRD_BAIDU = 3;

    /**
     * Splash start variants: cold is 0 and warm is 1, in parallel with the _cold and _warm
     * suffixes and the splashcold and splashwarm cache types below.
     */
    public static final int SPLASH_COLD = 0;

    public static final int SPLASH_WARM = 1;
    //传入服务器广告类型的tag
    public static final int AD_TAG_TYPE_THIRD_PARTY = 3;
    /**
     * AD_TAG_TYPE_NEWS and AD_TAG_POSITION_SPLASH are both 0, so a received 0 can be told apart
     * only by which tag field it was read from.
     */
    public static final int AD_TAG_TYPE_NEWS = 0;
    public static final int AD_TAG_POSITION_SPLASH = 0;

    /**
     * Each splash slot is SLOT_OPEN plus its suffix: "open" + "_cold" gives "open_cold", and
     * "open" + "_warm" gives "open_warm". Change all three together to keep them aligned.
     */
    public static final String SLOT_SPLASH_COLD = "open_cold";
    public static final String SLOT_SPLASH_WARM = "open_warm";

    public static final String SUFFIX_SPLASH_COLD = "_cold";
    public static final String SUFFIX_SPLASH_WARM = "_warm";

    public static final String SLOTID_OPEN = "AOPEN";
    public static final String SLOT_OPEN = "open";

    public static final String KEY_ADV_SPLASH_VALID_TIME_NUM = "key_adv_splash_valid_time_num";
    public static final String KEY_ADV_SPLASH_EXPOSURE = "key_adv_splash_exposure_data";
    public static final String KEY_ADV_SPLASH_REAL_TIME_NUM = "key_adv_splash_real_time_num";

    /**
     * AD_TYPE_JINRI and AD_TYPE_GDT hold the same strings as ThirdAdConstant.Jinri.PLATFORM and
     * ThirdAdConstant.GDT.PLATFORM, so either constant matches the same type tag.
     */
    public static final String AD_TYPE_JINRI = "toutiaosdk";
    public static final String AD_TYPE_JINRI_TEMPLATE = "toutiaosdkmb";
    public static final String AD_TYPE_GDT = "gdtsdk";
    public static final String AD_TYPE_BAIDU_NEWS = "baidunews";
    public static final String AD_TYPE_JINRI_CHEAT_SPLASH = "jinricheatsplash";
    public static final String AD_TYPE_STATIC_SPLASH = "staticsplash";
    public static final String AD_TYPE_GDT_SMALL_VIDEO_CHEAT_SPLASH = "gdtsdkopen";
    public static final String AD_TYPE_BAIDU_SMALL_VIDEO_CHEAT_SPLASH = "baidusdkopen";
    public static final String AD_TYPE_UNION = "union";
    /**
     * AD_TYPE_CHILD_SDK equals CashConstant.MODE_SDK ("sdk").
     */
    public static final String AD_TYPE_CHILD_SDK = "sdk";
    public static final String AD_TYPE_CHILD_API = "api";
    public static final String KEY_TURN_PIC_STYLE = "key_turn_pic_style";

    public static final String AD_TYPE_JINRI_VERTICAL_VIDEO = "jinriverticalvideo";

    public static final String CACHE_TYPE_SPLASH_COLD = "splashcold";
    public static final String CACHE_TYPE_SPLASH_WARM = "splashwarm";

    public static final String KEY_POSID = "slotidval";

    /**
     * Interaction types are 1 to 3; 0 belongs to none of them.
     */
    public static final int INTERACTION_TYPE_DIRECT_DOWNLOAD = 1;
    public static final int INTERACTION_TYPE_REDIRECT_DOWNLOAD = 2;
    public static final int INTERACTION_TYPE_BROWSER = 3;

    public final static int SLOT_TYPE_DEFAULT = 125;
    public static final String SLOT_SMALL_VIDEO = "small_video";
    public static final String SLOT_REWARD_VIDEO_TIMER = "slot_timer_video_adv";
    public static final String ADD_MARK_TITLEDISPLAY = "01000000";

    public static final String APP_DOWNLOAD_DIR = "app_storage_path";

    public static final String SLOT_NEWS_IMAGE_AD = "slot_news_image_ad"; // 信息流图片广告
    public static final String SLOT_NEWS_VIDEO_AD = "slot_news_video_ad"; // 信息流视频广告
    public static final String SLOT_SEARCH_DETAIL_INTERACTION = "slot_search_detail_interaction"; // 搜索结果详情
    public static final String SLOT_SEARCH_DETAIL_BANNER = "slot_search_detail_banner"; // 搜索结果详情
    public static final String SLOT_CHALLENGE_BIG = "challenge_big"; // 每日答题
    public static final String SLOT_SIGN_ADV = "slot_sign_adv"; // 签到图片
    public static final String SLOT_HOT_SEARCH_ADV = "slot_hot_search_adv"; // 签到搜索词
    public static final String SLOT_REWARD_VIDEO_SIGN = "rewardsign"; // 签到激励视频
    public static final String SLOT_MAIN_TAB_INTERACTION = "slot_main_tab_interaction"; // 首页tab插屏广告
    public static final String SLOT_TIMER_IMG_ADV = "slot_timer_img_adv"; // 时段奖励图片广告
    public static final String SLOT_MINE_BG_IMG = "slot_mine_bg_img"; // 我的模块广告
    public static final String SLOT_WEATHER_AD = "slot_weather_ad"; // 天气插屏开屏广告

    public static final String POLLING_UPDATE_TIME = "adv_polling_update_time"; //下次广告轮询的更新时间

    public static final String KEY_ADV_CUSTOM_IMEI = "key_adv_custom_imei";
}
