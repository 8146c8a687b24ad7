package android.ad.library.flavor.csj.requester;

/**
 * 穿山甲插屏请求器<br/>
 */
public class JinriInteractionRequester {
}
