package android.ad.library.flavor.gdt;

/**
 * 广点通激励视频请求器<br/>
 */
public class GDTRewardVideoRequester {
}
