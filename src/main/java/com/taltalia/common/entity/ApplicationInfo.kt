package com.taltalia.common.entity

/** What the app tells the shared libraries about itself at start. */
data class ApplicationInfo(
    val debug: Boolean,
    val applicationId: String,
    val buildTime: Long,
    val logDebug: Boolean,
    val versionCode: Int,
    val versionName: String,
)
