package com.taltalia.eye.publico.common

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

    /** Visitor use without an account. */
    @JvmStatic
    var noLoginMode = false

    @JvmStatic
    fun isNoLoginMode(): Boolean = noLoginMode

    /** The add type devices get now: 0 with an account, 1 in no-login mode. */
    @JvmStatic
    fun getAuthMode(): Int = if (noLoginMode) 1 else 0
}
