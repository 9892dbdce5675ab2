package com.taltalia.eye.publico.entity.download

import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.publico.common.SimpleLoadListener

/** A file download of a device's sub-device, kept as a DownloadTaskBean while it is queued, runs and ends. */
interface IDownloadTask {
    val downloadStatus: Int
    val uid: String
    val subCode: String
    val deviceAddType: Int
    val info: String
    var priority: Int

    fun setFilePath(path: String?)
    fun getFilePath(): String
    fun setDevice(subDevice: SubDevice)
    fun init()
    fun prepare()
    fun start()
    fun pause()
    fun resume()
    fun stop()
    fun delete()
    fun save()
    fun update()
    fun restore(bean: DownloadTaskBean)
    fun getProgress(): Int
    fun getMaxProgress(): Int
    fun getFailCode(): Int
    fun setDownloadResultListener(downloadResultListener: SimpleLoadListener?)
    fun setFileTransListener(fileTransListener: TransListener?)

    /** Hears a download's start, progress, end and speed. */
    interface TransListener {
        fun onStart()
        fun onProgress(progress: Int, max: Int)
        fun onSuccess()
        fun onFail(code: Int)
        fun onStop()
        fun onTransBitrate(bitrate: Int)
    }
}
