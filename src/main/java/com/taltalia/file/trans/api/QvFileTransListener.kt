package com.taltalia.file.trans.api

/** Hears a file transfer: start, progress, success or failure code, stop and speed. */
interface QvFileTransListener {
    fun onStart()
    fun onProgress(progress: Int, max: Int)
    fun onSuccess()
    fun onFail(code: Int)
    fun onStop()
    fun onTransBitrate(bitrate: Int)
}
