/*
 * Public class with no fields or methods.
 */
package android.ad.library.flavor.csj;

public class CSJRewardVideoSource {
}
