package android.ad.library.flavor.csj.requester;

/**
 * 穿山甲原生模版请求器<br/>
 */
public class JinriTemplateAdRequester {
}
