package com.taltalia.core.export.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/** A feature module's service, looked up by its route in RouterService. */
public interface DeviceAddService extends IProvider {
    /** Starts adding a device from a scanned code, with a result for requestCode. */
    void addDevice(Activity activity, int requestCode);

    void addDevice(Fragment fragment, int requestCode);

    /** Adds the device that the intent's add info names (found on the network, by its address). */
    void addIpDevice(Activity context, Intent intent);

    void startDeviceAddResetActivity(Context activity, Intent intent);

    /** Adds the device that the intent's add info names, with a result for requestCode. */
    void directAddDevice(Activity context, int requestCode, Intent intent);

    /** The last add step (naming the device) in place of the calling screen. */
    void configDevice(Activity context, Intent intent);

    void startDeviceAddConfig(Context activity, Intent intent);

    boolean isNeedAddDeviceCameraPermission();

    int getLottieQueryRes(DeviceAddInfo deviceAddInfo);

    int getLottieBindingRes(DeviceAddInfo deviceAddInfo);

    int getLottieSearchRes(DeviceAddInfo deviceAddInfo);
}
