/*
 * Static lookups that fetch a module's service from RouterCenter by its router path and pass it to
 * a callback. Each public method fixes one path and one service type, and navigation does the
 * lookup. The lookup is synchronous, so the callback runs on the caller's thread before the method
 * returns. Nothing is called when the callback is null or when no service is found at the path.
 */
package com.taltalia.core.export;

import androidx.annotation.NonNull;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.export.service.AccountService;
import com.taltalia.core.export.service.CloudService;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.core.export.service.DeviceConfigService;
import com.taltalia.core.export.service.DeviceManageService;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.core.export.service.LocalFileManageService;
import com.taltalia.core.export.service.MainService;

/**
 * @des 路由service管理类
 *
 */

public class RouterService {

    /**
     * Receives the resolved service; navigation calls it only with a non-null value.
     */
    public interface Callback<T> {
        void onCall(@NonNull T result);
    }

    public static void Main(final Callback<MainService> callback) {
        navigation("/main/Function",callback);
    }

    public static void Account(final Callback<AccountService> callback) {
        navigation("/account/serviceImpl",callback);
    }

    public static void DeviceAdd(final Callback<DeviceAddService> callback){
        navigation("/deviceAdd/deviceAdd",callback);
    }

    public static void DeviceManage(final Callback<DeviceManageService> callback){
        navigation("/deviceManage/deviceManage",callback);
    }

    public static void DeviceNetConfig(final Callback<DeviceNetConfigService> callback){
        navigation("/deviceNetConfig/service",callback);
    }

    public static void DeviceConfig(final Callback<DeviceConfigService> callback){
        navigation("/deviceConfig/deviceConfigService",callback);
    }

    public static void DeviceConfigModifyIp(final Callback<DeviceConfigService> callback) {
        navigation("/deviceConfig/staticIpActivity",callback);
    }

    /**
     * mPreview and mCloud both resolve the same cloud function path.
     */
    public static void mPreview(final Callback<CloudService> callback) {
        navigation("/cloud/Function",callback);
    }
    public static void mCloud(final Callback<CloudService> callback) {
        navigation("/cloud/Function",callback);
    }
    public static void LocalFileManage(final Callback<LocalFileManageService> callback) {
        navigation("/lfm/manage",callback);
    }

    private static <T> void navigation(String path, final Callback<T> callback) {
        if (callback == null) {
            return;
        }
        // The cast is unchecked, so the service type comes only from the caller's Callback type.
        T result = (T) RouterCenter.INSTANCE.navigationService(path);
        if (result != null) {
            callback.onCall(result);
        }
    }
}
