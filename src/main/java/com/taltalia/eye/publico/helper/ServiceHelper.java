package com.taltalia.eye.publico.helper;

import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

/** The texts of the cloud services' result codes, as the settings screens show them. */
public class ServiceHelper {
    private static final ServiceHelper instance = new ServiceHelper();

    public static ServiceHelper getInstance() {
        return instance;
    }

    public String showErrorRet(int code) {
        return QvSdkErrorUtil.getSdkResult(code);
    }
}
