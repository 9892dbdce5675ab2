package com.taltalia.eye.publico.common

import com.taltalia.eye.BuildConfig
import com.taltalia.eye.publico.entity.User

/** State that the whole app shares while it runs. */
object AppVariate {

    @JvmField
    var isInStart = false

    @JvmField
    var isPadMode = false

    @JvmField
    var fragmentTagPreview: String? = null

    @JvmField
    var fragmentTagPlayback: String? = null

    /** The signed-in account, null while nobody is signed in. */
    @JvmStatic
    var user: User? = null

    @JvmStatic
    fun isLoginSuccess(): Boolean = user != null

    /** Visitor mode: the app runs with a visitor account instead of a signed-in one. */
    @JvmStatic
    var isNoLoginMode = false

    /** How devices added now authenticate (BuildConfig.AUTH_CODE). */
    @JvmStatic
    fun getAuthMode(): Int = BuildConfig.AUTH_CODE
}
