package android.ad.library.splash;

public class SplashInfo {
	public String suffix;//cold或者hot，后缀
	public String gametype;//场景
	public String slot;//广告位
	public String cacheType;//缓存类型
	public String pgtype;
	public int localAdPosition;
	/**
	 * 开屏广告打开类型（冷启动或热启动）
	 */
	public int splashType;
	/**
	 * Milliseconds. SplashDelegate passes it to postDelayed as the splash timeout.
	 */
	public long waitTime;//默认等待时间
}
