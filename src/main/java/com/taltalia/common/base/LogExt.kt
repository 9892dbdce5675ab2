package com.taltalia.common.base

import com.taltalia.qvlib.util.LogUtil

fun logI(message: String) = LogUtil.i(message)

fun logD(message: String) = LogUtil.d(message)

fun logE(message: String) = LogUtil.e(message)

fun logE(e: Throwable) = LogUtil.printStackTrace(e)

/** An SDK or server result code: 0 is success. */
fun retSuccess(code: Int): Boolean = code == 0
