package android.ad.library.flavor.csj.requester;

/**
 * 穿山甲banner广告请求器<br/>
 */
public class JinriBannerAdRequester {
}
