/*
 * Package-private class with no fields or methods.
 */
package android.ad.library.flavor.baidu;

class ProBaiduNewsHelper {
}
