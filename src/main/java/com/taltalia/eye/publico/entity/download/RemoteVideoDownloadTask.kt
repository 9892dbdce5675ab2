/*
 * Downloads a recorded video segment from a device described by a QvSearchParam, through a
 * QvFileTransferSDK downloader that writes into a shared cache folder. init fills the bean from
 * the search parameters and also builds a file name and display name if none exist. restore
 * rebuilds the search parameters from a saved bean. Both then call initData to create the
 * downloader and attach its listener. start and stop store the new status and then drive the
 * downloader. On success the file is copied from the cache to dataBean.path and removed from the
 * cache on an IO coroutine, and listeners are notified on the main thread. On failure the status
 * becomes 4 and the code is reported.
 */
package com.taltalia.eye.publico.entity.download

import com.taltalia.common.base.logE
import com.taltalia.common.base.logI
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.file.trans.api.IQvFileTransfer
import com.taltalia.file.trans.api.QvFileTransListener
import com.taltalia.openapi.QvFileTransferSDK
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvlib.util.QvDateUtil
import com.taltalia.qvlib.util.QvFileUtils
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvplayer.publico.entity.QvSearchParam

import java.io.File
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RemoteVideoDownloadTask: BaseDownloadTask() {

    private var fileTransfer: IQvFileTransfer? = null
    /**
     * Holds 0 of 100 until the first onProgress; getProgress and getMaxProgress return these
     * values for polling.
     */
    private var progressValue: Int = 0
    private var maxProgressValue: Int = 100
    /**
     * Stays -1 until onFail stores the code reported by the downloader.
     */
    private var failCodeValue: Int = -1
    private var transListener: IDownloadTask.TransListener? = null
    private var resultListener: SimpleLoadListener? = null

    var searchParam: QvSearchParam? = null

    /**
     * A downloader is created only when searchParam is set. If none exists afterwards, an error is
     * logged and the safe calls in start and stop do nothing.
     */
    private fun initData() {
        if (searchParam != null) {
            fileTransfer =
                QvFileTransferSDK.getInstance().createDeviceFileDownloader(
                    dataBean.uid,
                    AppVariate.remoteVideoDownloadCachePath,
                    dataBean.fileName,
                    searchParam
                )
        }
        if (fileTransfer != null) {
            fileTransfer?.setFileTransListener(object : QvFileTransListener {
                override fun onSuccess() {
                    // Storing status 3 makes isDownloadSuccess true, so a later delete keeps the
                    // finished file in dataBean.path.
                    dataBean.downloadStatus = 3
                    update()
                    // move the finished file out of the cache off the main thread, then notify on main
                    GlobalScope.launch(Dispatchers.IO) {
                        QvFileUtils.mkdir(dataBean.path)
                        QvFileUtils.copyFile(
                            AppVariate.remoteVideoDownloadCachePath + dataBean.fileName,
                            dataBean.path + dataBean.fileName
                        )
                        QvFileUtils.deleteFile(AppVariate.remoteVideoDownloadCachePath + dataBean.fileName)
                        // resultListener receives 0 on success, while onFail passes it the
                        // downloader's failure code.
                        GlobalScope.launch(Dispatchers.Main) {
                            transListener?.onSuccess()
                            resultListener?.onResult(0)
                        }
                    }
                }

                override fun onProgress(progress: Int, max: Int) {
                    progressValue = progress
                    maxProgressValue = max
                    transListener?.onProgress(progress, max)
                }

                override fun onFail(code: Int) {
                    failCodeValue = code
                    // Status 4 is not 3, so a later delete also removes any partial file left in
                    // the cache.
                    dataBean.downloadStatus = 4
                    update()
                    transListener?.onFail(code)
                    resultListener?.onResult(code)
                }

                override fun onStart() {
                    transListener?.onStart()
                }

                override fun onStop() {
                    transListener?.onStop()
                }

                override fun onTransBitrate(bitrate: Int) {
                    transListener?.onTransBitrate(bitrate)
                }
            })
        } else {
            logE("fileTransfer is null!")
        }
    }

    /**
     * The base class removes the file at getFilePath; this also removes the cached copy. The
     * listener is then detached so the downloader stops forwarding callbacks to this task.
     */
    override fun delete() {
        super.delete()
        if (!isDownloadSuccess()) {
            val file = File(AppVariate.remoteVideoDownloadCachePath + dataBean.fileName)
            if (file.exists()) {
                file.delete()
                logI("delete local file: ${getFilePath()}")
            }
        }
        fileTransfer?.setFileTransListener(null)
    }

    override fun init() {
        super.init()
        dataBean.type = 0
        if (searchParam != null) {
            // The file name, time and display name are generated only when no file name exists
            // yet, so running init again keeps them. The display name is "<sub-device name>
            // (yyyy-MM-dd HH:mm:ss)", or just the formatted time if the sub-device is not found.
            if (dataBean.fileName.isNullOrEmpty()) {
                val fileTime = searchParam!!.startTime.parseTime()
                dataBean.fileName =
                    DeviceHelper.GetSaveVideoFileName(fileTime, dataBean.uid, dataBean.subCode)
                dataBean.fileTime = fileTime
                val subDevice = DeviceManager.getSubDevice(dataBean.uid, dataBean.subCode)
                dataBean.name = if (subDevice != null) {
                    subDevice.name + " (" + QvDateUtil.date2Str(
                        Date(fileTime),
                        "yyyy-MM-dd HH:mm:ss"
                    ) + ")"
                } else QvDateUtil.date2Str(Date(fileTime), "yyyy-MM-dd HH:mm:ss")
            }
            // The search fields go into the generic intArg1–4 and stringArg1–2 slots so restore
            // can rebuild the QvSearchParam from a saved bean. This mapping must stay in step with
            // restore.
            dataBean.intArg1 = searchParam!!.mediaType
            dataBean.intArg2 = searchParam!!.recordType
            dataBean.intArg3 = searchParam!!.streamType
            dataBean.intArg4 = searchParam!!.chNo
            dataBean.stringArg1 = searchParam!!.startTime.parseXml()
            dataBean.stringArg2 = searchParam!!.endTime.parseXml()
        }
        initData()
    }

    override fun prepare() {
        super.prepare()
        // After status 0 is stored, any listener already set is told onStart.
        transListener?.onStart()
    }

    /**
     * This reverses the slot mapping written in init and also copies subCode from the bean. The
     * saved bean already has its file name, so none is generated.
     */
    override fun restore(bean: DownloadTaskBean) {
        super.restore(bean)
        searchParam = QvSearchParam()
        searchParam!!.mediaType = dataBean.intArg1
        searchParam!!.recordType = dataBean.intArg2
        searchParam!!.streamType = dataBean.intArg3
        searchParam!!.chNo = dataBean.intArg4
        searchParam!!.startTime = QvDateTime(dataBean.stringArg1)
        searchParam!!.endTime = QvDateTime(dataBean.stringArg2)
        searchParam!!.subCode = dataBean.subCode
        initData()
    }

    override fun start() {
        super.start()
        // If no downloader exists, only the stored status changes.
        fileTransfer?.start()
    }

    override fun stop() {
        super.stop()
        fileTransfer?.stop()
    }

    /**
     * The success handler copies to this same path, and the base delete removes the file here.
     */
    override fun getFilePath(): String {
        return dataBean.path + dataBean.fileName
    }

    /**
     * Returns the display name built in init instead of the file name the base class uses.
     */
    override val info: String
        get() = dataBean.name

    override fun getMaxProgress(): Int {
        return maxProgressValue
    }

    override fun getProgress(): Int {
        return progressValue
    }

    override fun getFailCode(): Int {
        return failCodeValue
    }

    override fun setDownloadResultListener(downloadResultListener: SimpleLoadListener?) {
        resultListener = downloadResultListener
    }

    override fun setFileTransListener(fileTransListener: IDownloadTask.TransListener?) {
        transListener = fileTransListener
    }

}
