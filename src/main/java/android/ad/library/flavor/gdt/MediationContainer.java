/*
 * Declares an empty class with no fields or methods here.
 */
package android.ad.library.flavor.gdt;

public class MediationContainer {
}
