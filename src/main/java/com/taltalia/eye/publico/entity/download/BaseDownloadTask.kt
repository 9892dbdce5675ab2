/*
 * Keeps all task state in a DownloadTaskBean and exposes it through the IDownloadTask properties,
 * with null strings read back as the text "null". Lifecycle calls set downloadStatus and persist
 * it at once: prepare sets 0, start 1 and stop 2, while 3 counts as success. Subclasses add the
 * actual transfer. restore swaps in a bean loaded elsewhere, and every later call reads that bean.
 */
package com.taltalia.eye.publico.entity.download

import com.taltalia.common.base.logI
import com.taltalia.eye.publico.entity.subDevices.SubDevice

import java.io.File

/**
 * 下载任务基类实现
 */
abstract class BaseDownloadTask: IDownloadTask {

    var dataBean = DownloadTaskBean()

    override val downloadStatus: Int
        get() = dataBean.downloadStatus

    override val uid: String
        get() = dataBean.uid ?: "null"

    override val subCode: String
        get() = dataBean.subCode ?: "null"

    /**
     * The generic slot intArg5 holds the device add type written by setDevice.
     */
    override val deviceAddType: Int
        get() = dataBean.intArg5

    override val info: String
        get() = dataBean.fileName ?: "null"

    override var priority: Int
        get() = dataBean.priority
        set(value) {
            dataBean.priority = value
        }

    override fun setFilePath(path: String?) {
        dataBean.path = path
    }

    override fun prepare() {
        dataBean.downloadStatus = 0
        update()
    }

    override fun setDevice(subDevice: SubDevice) {
        dataBean.uid = subDevice.cid
        dataBean.subCode = subDevice.code
        dataBean.intArg5 = subDevice.device.addType
    }

    override fun init() {

    }

    override fun start() {
        dataBean.downloadStatus = 1
        update()
    }

    override fun pause() {

    }

    override fun resume() {

    }

    override fun stop() {
        dataBean.downloadStatus = 2
        update()
    }

    /**
     * The persisted record is removed first. The file at getFilePath is deleted only when the
     * status is not 3, so a finished download stays on disk.
     */
    override fun delete() {
        dataBean.delete()
        if (!isDownloadSuccess()) {
            val file = File(getFilePath())
            if (file.exists()) {
                file.delete()
                logI("delete local file: ${getFilePath()}")
            }
        }
    }

    override fun save() {
        dataBean.save()
    }

    override fun update() {
        dataBean.update()
    }

    override fun restore(bean: DownloadTaskBean) {
        dataBean = bean
    }

    /**
     * Only status 3 counts as success. Status 4, set by subclasses on failure, does not.
     */
    fun isDownloadSuccess(): Boolean = downloadStatus == 3

}
