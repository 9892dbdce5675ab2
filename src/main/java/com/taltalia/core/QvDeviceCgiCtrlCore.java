package com.taltalia.core;

import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;

/** Reads the CGI answers of HS/VSU devices. */
public class QvDeviceCgiCtrlCore {
    /** The device's CGI error for "this protocol is not supported". */
    private static final int CGI_ERROR_UNSUPPORTED_PROTOCOL = 5;

    /** A CGI error as an SDK code: 0 stays 0, others become -10000 - error. */
    public static int convertCgiError(int error) {
        return error == 0 ? 0 : -10000 - error;
    }

    public static boolean isNoSupportEncryptProtocol(SystemAbilityInfoResp resp) {
        return resp.getBody() != null && resp.getBody().getError() == CGI_ERROR_UNSUPPORTED_PROTOCOL;
    }

    public static boolean isNoSupportNewEncryptProtocol(SystemNewAbilityInfoResp resp) {
        return resp.getBody() != null && resp.getBody().getError() == CGI_ERROR_UNSUPPORTED_PROTOCOL;
    }

    /** The ability bits of a CGI ability string; both CGI types send them as '0'/'1' characters. */
    public static String convertToTransparentAbility(String ability, int cgiType, int cgiScheme) {
        return ability == null ? "" : ability.replaceAll("[^01]", "");
    }

    public static String convertToTransparentNewAbility(String ability, int cgiType, int cgiScheme) {
        return convertToTransparentAbility(ability, cgiType, cgiScheme);
    }
}
