package android.ad.library.flavor.csj.requester;

/**
 * 头条竖版视频广告请求<br/>
 */
public class TouTiaoVerticalAdRequester {
}
