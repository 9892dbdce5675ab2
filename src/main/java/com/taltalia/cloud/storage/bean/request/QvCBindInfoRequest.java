package com.taltalia.cloud.storage.bean.request;

import java.util.List;

/** Binds a device to cloud storage for these users. */
public class QvCBindInfoRequest {
    private final String devCloudId;
    private final List<String> userIds;

    public QvCBindInfoRequest(String devCloudId, List<String> userIds) {
        this.devCloudId = devCloudId;
        this.userIds = userIds;
    }
}
