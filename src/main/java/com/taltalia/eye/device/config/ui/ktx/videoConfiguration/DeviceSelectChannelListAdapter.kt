/*
 * Lists channel strings in a RecyclerView and puts a check mark on the selected row, showing only
 * the part after ":" when there is one. setData replaces the list and then lets selectPosition
 * override the given position with the first entry whose shown name equals nameEnd; if nothing
 * matches, the passed position stays. Tapping a row records its position, hands the full raw
 * string and the position to block, and redraws every row so the mark moves.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDeviceItemVideoBinding

/**
 * The constructor does not call selectPosition, so the initial mPosition is used as given until
 * setData runs.
 */
class DeviceSelectChannelListAdapter(
    private var mPosition: Int = 0,
    private var videoList: List<String>,
    private var nameEnd: String,
    private val block: (name: String, position: Int) -> Unit
) :
    RecyclerView.Adapter<DeviceSelectChannelListAdapter.DeviceVideoViewHolder>() {
    private var mContext: Context? = null

    // 选中名称（":" 之后部分）与 nameEnd 相同的项
    private fun selectPosition() {
        for ((index, s) in videoList.withIndex()) {
            // Only the second segment is compared, so "CH1:1080P" matches a nameEnd of "1080P".
            val value = if (s.contains(":")) s.split(":")[1] else s
            if (value == nameEnd) {
                mPosition = index
                break
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(mPosition: Int, videoList: List<String>, nameEnd: String) {
        this.mPosition = mPosition
        this.videoList = videoList
        this.nameEnd = nameEnd
        selectPosition()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeviceVideoViewHolder {
        this.mContext = parent.context
        val binding = DcDeviceItemVideoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DeviceVideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceVideoViewHolder, position: Int) {
        if (videoList[position].contains(":")) {
            holder.binding.ovItem.setName(videoList[position].split(":")[1])
        } else {
            holder.binding.ovItem.setName(videoList[position])
        }
        if (position == mPosition) {
            holder.binding.ovItem.setEndIcon(R.drawable.check_sign)
        } else {
            // Holders are recycled, so unselected rows must clear the icon or a reused view would
            // keep a stale check mark.
            holder.binding.ovItem.setEndIcon(0)
        }

        holder.binding.ovItem.setOnClickListener {
            // The position captured at bind time is used; the full notifyDataSetChanged rebinds
            // all rows, so the old and new selections both redraw.
            mPosition = position
            block(videoList[position], position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    data class DeviceVideoViewHolder(val binding: DcDeviceItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root)
}
