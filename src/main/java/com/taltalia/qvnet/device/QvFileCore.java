/*
 * Downloads the recording of device cid between the media file's start and end times into dir,
 * under its save name. syncStartDownloadFile prepares a QvPlayerCore, waits on
 * QvDeviceSDK.checkDevice, then downloads on an RxJava io thread. The volatile completed and
 * stopped flags are shared between that thread and callers who poll or stop.
 */
package com.taltalia.qvnet.device;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.io.File;

import io.reactivex.schedulers.Schedulers;

/** The download of one file of a device (a playback picture) to dir + the file's save name. */
public class QvFileCore {
    private final String cid;
    private final QvMediaFile mediaFile;
    private final String dir;
    private volatile boolean completed;
    private volatile boolean stopped;

    public QvFileCore(String cid, QvMediaFile mediaFile, String dir) {
        this.cid = cid;
        this.mediaFile = mediaFile;
        this.dir = dir;
    }

    /** Starts the download; 0 once it is under way. */
    public int syncStartDownloadFile() {
        QvPlayerCore core = new QvPlayerCore();
        core.setCid(cid);
        core.setChannelNo(mediaFile.getChNo());
        // A non-zero check code sets stopped, and it never clears afterwards.
        QvDeviceSDK.getInstance().checkDevice(cid, (SimpleLoadListener) code -> stopped |= code != 0, (api, device, retry) -> {
            core.reach(device);
            Schedulers.io().scheduleDirect(() -> {
                File file = new File(dir, mediaFile.getSaveFileName());
                boolean written = core.downloadRecord(mediaFile.getStartTime().getMillis(),
                        mediaFile.getEndTime().getMillis(), dir, file.getName()) == 0;
                // A stop that arrives during the download deletes the written file, and completed
                // stays false.
                if (written && stopped) {
                    file.delete();
                }
                completed = written && !stopped;
            });
        });
        // Returns before the download ends, so callers poll isDownloadCompleted.
        return 0;
    }

    public boolean isDownloadCompleted() {
        return completed;
    }

    public void stop() {
        stopped = true;
    }
}
