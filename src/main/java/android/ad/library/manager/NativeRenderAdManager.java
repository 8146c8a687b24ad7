/*
 * Declares an empty class with no fields or methods.
 */
package android.ad.library.manager;

public class NativeRenderAdManager  {
}
