package com.taltalia.common.base

import com.taltalia.qvlib.util.LogUtil

fun logI(message: String) = LogUtil.i(message)

fun logE(message: String) = LogUtil.e(message)
