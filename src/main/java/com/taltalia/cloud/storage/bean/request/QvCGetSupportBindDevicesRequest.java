package com.taltalia.cloud.storage.bean.request;

import java.util.List;

/** Asks which of these devices can be bound to cloud storage. */
public class QvCGetSupportBindDevicesRequest {
    private final List<String> devCloudIds;

    public QvCGetSupportBindDevicesRequest(List<String> devCloudIds) {
        this.devCloudIds = devCloudIds;
    }
}
