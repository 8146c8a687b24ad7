/*
 * Tracks initialization in a public static flag that init() sets to true.
 */
package android.ad.library.flavor.gdt;

public class GDTinItHelper {

    public static boolean isInit = false;

    public static void init() {
        if (!isInit) {
            isInit = true;
        }
    }
}
