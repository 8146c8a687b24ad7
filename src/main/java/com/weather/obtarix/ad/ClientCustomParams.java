/*
 * Supplies the ad library's custom parameters by forwarding its audit and privacy-agreement checks
 * to AppParamUtil, adding no logic of its own.
 */
package com.weather.obtarix.ad;

import android.ad.library.ICustomParams;

import com.obtarix.lib.common.utils.AppParamUtil;

public class ClientCustomParams implements ICustomParams {

    /**
     * 审核中
     */
    @Override
    public boolean isAudit() {
        return AppParamUtil.isAudit();
    }

    /**
     * 同意隐私协议
     */
    @Override
    public boolean isAgreePrivacy() {
        return AppParamUtil.isAgreePrivacy();
    }

}
