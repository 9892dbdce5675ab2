/*
 * Shows the entered GOP string unchanged at the end of the ovVideoGop row, with no parsing or
 * range check.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding

class GopInputListener(
    private val binding: DcActivityDeviceVideoConfigurationBinding
) : (String) -> Unit {
    override fun invoke(gopValue: String) {
        binding.ovVideoGop.setNameEnd(gopValue)
    }
}
