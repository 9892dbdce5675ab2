package com.taltalia.eye.sdk.core.util;

import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.core.dispatcher.SdkDeviceCoreDispatcher;

/** Messages for the results of the SDK core. */
public class SdkLocalRetUtil {

    /** "" on success; otherwise the SDK's message for its error code. */
    public static String getRetMsgFromSdkComResult(int localRet, SdkErrorResp errorResp) {
        if (localRet >= 0 || errorResp == null || errorResp.getRetCode() == 0) {
            return "";
        }
        return SdkDeviceCoreDispatcher.getInstance().getRespQueryDeviceListFailMsg(errorResp);
    }
}
