package com.taltalia.cloud.openapi;

import com.taltalia.cloud.storage.QvCloudStorageManager;
import com.taltalia.cloud.storage.bean.respson.QvCFileInfo;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.ArrayList;
import java.util.List;

/** The cloud storage calls of the SDK that the cloud player makes, over QvCloudStorageManager. */
public class QvCloudStorageSDK {
    private static final QvCloudStorageSDK INSTANCE = new QvCloudStorageSDK();

    public static QvCloudStorageSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Looks up the addresses of a device's cloud recordings by their (user) resource ids and sets them on the files;
     * answers 0, or the cloud's error code (-1 when it could not be asked).
     */
    public void getFileRes(String devCloudId, List<QvMediaFile> files, SimpleLoadListener listener) {
        List<String> resIds = new ArrayList<>();
        for (QvMediaFile file : files) {
            resIds.add(file.getCloudResId());
        }
        QvCloudStorageManager.getInstance().getFileRes(devCloudId, resIds).subscribe(resp -> {
            if (resp.getCode() == 0 && resp.getData() != null) {
                for (QvCFileInfo info : resp.getData()) {
                    for (QvMediaFile file : files) {
                        if (info.getUserResId().equals(file.getCloudResId())) {
                            file.setUrl(info.getUrl());
                        }
                    }
                }
            }
            listener.onResult(resp.getCode());
        }, e -> listener.onResult(-1));
    }
}
