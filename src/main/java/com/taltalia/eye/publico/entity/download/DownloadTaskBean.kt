package com.taltalia.eye.publico.entity.download

import com.taltalia.eye.publico.database.DbModel

/** The stored record of a download task; the generic arguments hold what the task needs to be rebuilt. */
class DownloadTaskBean : DbModel() {
    private var localNo: Long? = null
    var uid: String? = null
    var subCode: String? = null
    var fileName: String? = null
    var name: String = ""
    var path: String? = null
    var fileTime: Long = 0
    var type: Int = 0
    var downloadStatus: Int = 0
    var priority: Int = 0
    var intArg1: Int = 0
    var intArg2: Int = 0
    var intArg3: Int = 0
    var intArg4: Int = 0
    var intArg5: Int = 0
    var stringArg1: String = ""
    var stringArg2: String = ""

    override fun getNo(): Long? = localNo

    override fun setNo(no: Long?) {
        localNo = no
    }
}
