/*
 * Forwards device-related SDK calls, building add parameters from a device card and turning a
 * device-list query error into a message, to a device core processor. Both calls resolve to the
 * shared QvDeviceCoreProcessor instance.
 */
package com.taltalia.eye.sdk.core.dispatcher;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.sdk.base.entity.param.DeviceAddParam;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.base.processor.IDeviceCoreProcessor;
import com.taltalia.eye.sdk.qv.processor.QvDeviceCoreProcessor;

public class SdkDeviceCoreDispatcher {

    private SdkDeviceCoreDispatcher() {

    }

    public static SdkDeviceCoreDispatcher getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private IDeviceCoreProcessor getProcessor() {
        return getProcessorByProtocol(0);
    }

    @NonNull
    private IDeviceCoreProcessor getProcessorByProtocol(int sdkProtocol) {
        return QvDeviceCoreProcessor.getInstance();
    }

    /**
     * Uses protocol 0, whereas the failure message picks by the protocol stored in the error
     * response.
     */
    public DeviceAddParam getDeviceAddParam(@NonNull DeviceCard deviceCard) {
        return getProcessor().getDeviceAddParam(deviceCard);
    }

    public String getRespQueryDeviceListFailMsg(@NonNull SdkErrorResp sdkErrorResp){
        return getProcessorByProtocol(sdkErrorResp.getSdkProtocol()).getRespQueryDeviceListErrorMsg(sdkErrorResp.getRetCode());
    }

    /**
     * Holder class: the instance is created when getInstance first loads it, and JVM class
     * initialization makes that happen once.
     */
    private static class SingletonInstance {
        private static final SdkDeviceCoreDispatcher INSTANCE = new SdkDeviceCoreDispatcher();
    }
}
