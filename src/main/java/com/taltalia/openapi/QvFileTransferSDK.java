/*
 * Hands out one shared instance that builds device file downloaders. A downloader's start makes a
 * new player core for the device and channel, checks the device, then runs downloadRecord on an
 * RxJava io thread and reports the outcome to the listener. stop sets a flag that the worker reads
 * once downloadRecord returns.
 */
package com.taltalia.openapi;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.file.trans.api.IQvFileTransfer;
import com.taltalia.file.trans.api.QvFileTransListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import io.reactivex.schedulers.Schedulers;

/** File transfers with devices: the download of a device's recording to a file of the phone. */
public class QvFileTransferSDK {
    private static final QvFileTransferSDK INSTANCE = new QvFileTransferSDK();

    public static QvFileTransferSDK getInstance() {
        return INSTANCE;
    }

    /** A download of the recording that the search finds on the device (its channel and span) to dir/fileName. */
    public IQvFileTransfer createDeviceFileDownloader(String uid, String dir, String fileName, QvSearchParam param) {
        return new IQvFileTransfer() {
            private QvFileTransListener listener;
            // volatile because stop is called on a different thread from the io worker that reads
            // the flag.
            private volatile boolean stopped;

            @Override
            public void setFileTransListener(QvFileTransListener listener) {
                this.listener = listener;
            }

            @Override
            public void start() {
                // Cleared so that a downloader can be started again after a stop.
                stopped = false;
                QvPlayerCore core = new QvPlayerCore();
                core.setCid(uid);
                core.setChannelNo(param.getChNo());
                // Errors from the device check go to fail, which reports only non-zero codes.
                QvDeviceSDK.getInstance().checkDevice(uid, (SimpleLoadListener) this::fail, (api, device, retry) -> {
                    core.reach(device);
                    Schedulers.io().scheduleDirect(() -> {
                        // The listener calls below run on this io thread, while onStop runs on
                        // whichever thread calls stop.
                        int code = core.downloadRecord(param.getStartTime().getMillis(), param.getEndTime().getMillis(), dir, fileName);
                        if (stopped) {
                            // a stopped download leaves no file behind
                            new java.io.File(dir, fileName).delete();
                            return;
                        }
                        if (listener == null) {
                            return;
                        }
                        if (code != 0) {
                            listener.onFail(code);
                            return;
                        }
                        // Progress is reported only once, as 100 of 100, right before onSuccess.
                        listener.onProgress(100, 100);
                        listener.onSuccess();
                    });
                });
            }

            private void fail(int code) {
                if (code != 0 && listener != null) {
                    listener.onFail(code);
                }
            }

            @Override
            public void stop() {
                stopped = true;
                if (listener != null) {
                    listener.onStop();
                }
            }
        };
    }
}
