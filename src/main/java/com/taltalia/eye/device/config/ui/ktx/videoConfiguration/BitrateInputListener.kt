/*
 * Clamps a typed bitrate string into the activity's minValue to maxValue range, stores it in
 * bitrateValue and shows it at the end of the ovVideoBitrate row.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

class BitrateInputListener(
    private val activity: DeviceVideoConfigurationActivity
) : (String) -> Unit {
    override fun invoke(bitrate: String) {
        // Ten or more digits could exceed Int.MAX_VALUE in toInt, so such input skips parsing.
        if (bitrate.length > 9) { //如果输入过大的数取最大值
            activity.bitrateValue = activity.maxValue
            activity.binding.ovVideoBitrate.setNameEnd(activity.bitrateValue.toString())
            return
        }
        // With a range of 100 to 2000, "5000" stores 2000 and "50" stores 100.
        activity.bitrateValue = if (bitrate.toInt() > activity.maxValue) {
            activity.maxValue
        } else if (bitrate.toInt() < activity.minValue) {
            activity.minValue
        } else {
            bitrate.toInt()
        }
        activity.binding.ovVideoBitrate.setNameEnd(activity.bitrateValue.toString())
    }
}
