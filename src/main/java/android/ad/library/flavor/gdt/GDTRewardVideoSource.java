package android.ad.library.flavor.gdt;

/**
 * 腾讯广点通激励视频广告资源<br/>
 */
public class GDTRewardVideoSource {
}
