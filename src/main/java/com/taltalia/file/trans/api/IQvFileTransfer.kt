package com.taltalia.file.trans.api

/** A file transfer with a device, started and stopped by its owner. */
interface IQvFileTransfer {
    fun setFileTransListener(listener: QvFileTransListener?)
    fun start()
    fun stop()
}
