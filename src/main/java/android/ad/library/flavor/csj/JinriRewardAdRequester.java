package android.ad.library.flavor.csj;

/**
 * 今日头条自有激励广告
 */
public class JinriRewardAdRequester {
}
