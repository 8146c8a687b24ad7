package android.ad.library.flavor.csj.requester;

/**
 * 模版draw feed广告信息流请求器<br/>
 */
public class JinriDrawFeedRequester  {
}
