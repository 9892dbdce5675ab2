package com.taltalia.eye.share.entity.card

/** A device shared to this account: who shares it, the device's name and uid. */
data class DeviceShareCard(var srcName: String? = null, var devName: String? = null, var devUid: String = "")
