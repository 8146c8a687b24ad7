/*
 * Mutable holder for the parsed splash config: the cap, the interval scaled by 1000, and the
 * config's number value. All fields are 0 until set.
 */
package android.ad.library.filter.bean;

public class ExposureInfo {
	private int maxNum;
	private long interval;
	private int afterNum;
	public int getMaxNum() {
		return maxNum;
	}
	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}
	public long getInterval() {
		return interval;
	}
	public void setInterval(long interval) {
		this.interval = interval;
	}
	public int getAfterNum() {
		return afterNum;
	}
	public void setAfterNum(int afterNum) {
		this.afterNum = afterNum;
	}

}
