/*
 * Shows the alarm voice files as rows of a list. Each row displays the file name, a different icon
 * for read-only and custom files, and a visible check image when the name equals alarmlink. Taps
 * and long-presses are forwarded to the itemClick and longClick lambdas. setData replaces both the
 * selected name and the list together, then redraws every row.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemAlarmVoiceViewBinding
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

class DeviceAlarmVoiceAdapter(
    var alarmList: MutableList<QvDeviceAlarmVoiceInfo.File>?,
    var itemClick: (voiceName: String) -> Unit,
    var longClick: (voiceName: String, postion: Int) -> Unit
) : RecyclerView.Adapter<DeviceAlarmVoiceAdapter.ViewHolder>() {

    private var downX = 0
    private var downY = 0
    private var scrollX = 0
    private var scrollY = 0
    /**
     * Name of the selected voice, which onBindViewHolder compares with each file's name to decide
     * which row shows imgSelect.
     */
    var alarmlink: String = ""
    val DELETE_THRESHOLD = 200f.toFloat()//滑動删除長度

    @SuppressLint("NotifyDataSetChanged")
    fun setData(alarmlink: String, alarmList: MutableList<QvDeviceAlarmVoiceInfo.File>?) {
        this.alarmlink = alarmlink
        this.alarmList = alarmList
        // Both the selection and the whole list may change at once, so every row is rebound
        // instead of updating single items.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = this.alarmList?.get(position)
        with(holder) {
            binding.tvName.text = file?.name
            // When file is null, the non-null alarmlink never equals null, so the check image
            // stays hidden.
            if (alarmlink == file?.name) {
                binding.imgSelect.visibility = View.VISIBLE
            } else {
                binding.imgSelect.visibility = View.GONE
            }
            if (file?.readonly == true) {
                binding.imgVoice.setImageResource(R.drawable.icon_alarm_voice_setting)
            } else {
                binding.imgVoice.setImageResource(R.drawable.icon_alarm_custom_voice_setting)
            }
            // Listeners are set again on each bind because recycled holders would otherwise keep
            // the lambda of the file they showed before.
            itemView.setOnClickListener {
                file?.name?.let { itemClick(it) }
            }
            itemView.setOnLongClickListener {
                // Long-press only acts for custom files that are not the current selection, and
                // the visible check image serves as the test for selection.
                if (file != null && !file.readonly && binding.imgSelect.visibility != View.VISIBLE) {
                    longClick(file.name, position)
                }
                // Returning true consumes the long-press in every case, so no ordinary click
                // follows it.
                return@setOnLongClickListener true
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemAlarmVoiceViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        // A null list shows as zero rows, which also keeps onBindViewHolder from being called on
        // it.
        return this.alarmList?.size ?: 0
    }

    data class ViewHolder(val binding: ItemAlarmVoiceViewBinding) : RecyclerView.ViewHolder(binding.root)
}
