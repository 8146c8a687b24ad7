/*
 * Host-supplied flags; CashLogicBridge.init stores the implementation for getClientParams.
 */
package android.ad.library;

public interface ICustomParams {
    boolean isAgreePrivacy();
    boolean isAudit();
}
