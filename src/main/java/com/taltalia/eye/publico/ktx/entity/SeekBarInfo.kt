/*
 * Mutable holder for a seek bar's range, its current value and whether that value is displayed.
 */
package com.taltalia.eye.publico.ktx.entity

data class SeekBarInfo(
    var min: Int,
    var max: Int,
    var current: Int,
    var isShowValue: Boolean = false
)
