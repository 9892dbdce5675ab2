/*
 * Plain record of a stream type for a uid, cid and channel. The no-argument constructor leaves the
 * strings empty and streamType at zero.
 */
package com.taltalia.eye.publico.dbHelper

class StreamTypeChange {

    var uid: String? = ""

    var cid: String? = ""

    var channel: String = ""

    var streamType: Int = 0

    constructor(uid: String?, cid: String?, channel: String, streamType: Int) {
        this.uid = uid
        this.cid = cid
        this.channel = channel
        this.streamType = streamType
    }

    constructor() {
        cid = ""
        uid = ""
        channel = ""
    }
}
