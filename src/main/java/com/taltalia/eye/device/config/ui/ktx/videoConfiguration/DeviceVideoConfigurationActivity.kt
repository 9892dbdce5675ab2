/*
 * Loads every channel's video encoding, keeps only the channels that have streams, and shows one
 * channel and stream at a time in rows. Choosing another channel or stream rewrites all rows from
 * that stream through showStream, so edits not yet saved are dropped. Save copies the rows into
 * the shown stream object and sends its whole channel through the view model. Choices go through
 * showList, and numbers through showInput.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.core.databinding.DialogRecyclerBinding
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvVariates
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Video encoding of the device's channels: choose a channel and its stream, then its resolution, bitrate
 * (kept within the stream's range) and GOP (1..100); Save sends that channel's encoding to the device.
 */
class DeviceVideoConfigurationActivity : BaseDeviceVMActivity<DcActivityDeviceVideoConfigurationBinding>() {

    private val viewModel: DeviceVideoViewModel by viewModel()
    /**
     * These are public together with minValue and maxValue, because the activity itself is handed
     * to RangeInputWatcher and BitrateInputListener; showStream resets all three.
     */
    var bitrateValue = 0
    var minValue = 0
    var maxValue = 0
    private var channels: List<QvVideoConfigInfo.Channel> = emptyList()
    private var channelIndex = 0
    private var streamIndex = 0

    /**
     * This is valid only when channels is non-empty; both indices are reset to 0 whenever a new
     * config arrives.
     */
    private val stream get() = channels[channelIndex].streams[streamIndex]

    override fun getViewBinding() = DcActivityDeviceVideoConfigurationBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.cfg_video_config))
        setRightBackBtn()
        binding.ovVideoChannel.setOnClickListener {
            val name = QvVariates.getDevice(deviceUid)?.devName
            // Entries read "device name:id", and showList passes back only the id part.
            showList(channels.map { "$name:${it.id}" }, channels[channelIndex].id) { _, position ->
                channelIndex = position
                streamIndex = 0
                showStream()
            }
        }
        binding.ovVideoStream.setOnClickListener {
            val names = resources.getStringArray(R.array.cfg_video_streams)
            // Stream names come from cfg_video_streams by stream index, so that array needs at
            // least as many names as the channel has streams.
            showList(channels[channelIndex].streams.indices.map { names[it] }, names[streamIndex]) { _, position ->
                streamIndex = position
                showStream()
            }
        }
        binding.ovVideoResolution.setOnClickListener {
            // The pick changes only the row; the stream keeps its resolution until Save.
            showList(stream.resolutionList, binding.ovVideoResolution.nameEnd) { name, _ -> binding.ovVideoResolution.setNameEnd(name) }
        }
        binding.ovVideoBitrate.setOnClickListener {
            // The watcher's flag is false for bitrate and true for GOP.
            showInput(R.string.cfg_video_bitrate, bitrateValue.toString(), RangeInputWatcher(false, this), BitrateInputListener(this))
        }
        binding.ovVideoGop.setOnClickListener {
            showInput(R.string.cfg_video_gop, binding.ovVideoGop.nameEnd, RangeInputWatcher(true, this), GopInputListener(binding))
        }
        binding.btSave.setOnClickListener {
            if (channels.isEmpty()) return@setOnClickListener
            // This edits the stream object held in the loaded config, so the view model receives
            // the channel with these values.
            stream.resolution = binding.ovVideoResolution.nameEnd
            stream.bitrate = bitrateValue
            // A GOP row that is not a number leaves the stream's GOP as it was.
            binding.ovVideoGop.nameEnd.toIntOrNull()?.let { stream.gop = it }
            viewModel.saveVideoConfig(channels[channelIndex])
        }
    }

    override fun initData() {
        viewModel.queryVideoConfig()
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        // Inside apply the receiver is the view model, so the activity is named explicitly as the
        // lifecycle owner.
        videoConfigInfo.observe(this@DeviceVideoConfigurationActivity) {
            // Channels with null or empty streams are left out, so stream lookups never index an
            // empty list.
            channels = it.channels.orEmpty().filter { channel -> !channel.streams.isNullOrEmpty() }
            channelIndex = 0
            streamIndex = 0
            if (channels.isNotEmpty()) showStream()
        }
    }

    private fun showStream() {
        binding.ovVideoChannel.setNameEnd(channels[channelIndex].id)
        binding.ovVideoStream.setNameEnd(resources.getStringArray(R.array.cfg_video_streams)[streamIndex])
        binding.ovVideoResolution.setNameEnd(stream.resolution)
        minValue = stream.minBitrate
        maxValue = stream.maxBitrate
        bitrateValue = stream.bitrate
        binding.ovVideoBitrate.setNameEnd(bitrateValue.toString())
        binding.ovVideoGop.setNameEnd(stream.gop.toString())
    }

    /** The entries (a name after ":" is shown) with the one named current checked; a choice closes the list. */
    private fun showList(entries: List<String>, current: String, block: (String, Int) -> Unit) {
        val dialog = Dialog(this)
        val list = DialogRecyclerBinding.inflate(layoutInflater)
        list.recyclerView.layoutManager = LinearLayoutManager(this)
        list.recyclerView.adapter = DeviceSelectChannelListAdapter(0, entries, current) { name, position ->
            dialog.dismiss()
            // For example, "Cam:3" hands on "3"; split keeps only the piece after the first colon,
            // up to any next one.
            block(if (name.contains(":")) name.split(":")[1] else name, position)
        }.apply { setData(0, entries, current) }
        dialog.setContentView(list.root)
        dialog.show()
    }

    /** A number entered in a dialog, checked as it is typed; OK hands on a non-empty entry. */
    private fun showInput(title: Int, value: String, watcher: RangeInputWatcher, done: (String) -> Unit) {
        val input = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(value)
            addTextChangedListener(watcher)
        }
        AlertDialog.Builder(this).setTitle(title).setView(input)
            .setPositiveButton(R.string.key_confirm) { _, _ ->
                if (input.text.isNotEmpty()) done(input.text.toString())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
