/*
 * RecyclerView adapter showing each channel as a plain text row, with a check mark on the row
 * whose channel number equals selected. A click passes that channel to block, and setData replaces
 * the list and the selection and redraws every row. A click does not change selected, so the mark
 * moves only when the caller calls setData.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.entity.Channel

/** The channels to choose from, the selected channel number marked; a click hands on the channel. */
class SelectChannelAdapter(
    private var channels: MutableList<Channel>,
    private var selected: Int,
    private val block: (Channel) -> Unit
) : RecyclerView.Adapter<SelectChannelAdapter.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<Channel>, selected: Int) {
        // The list is stored as given and read for both the count and binding.
        channels = list
        this.selected = selected
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(16, 24, 16, 24)
    })

    override fun getItemCount() = channels.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = channels[position]
        val text = holder.itemView as TextView
        text.text = channel.chanName
        // The match is by channelNo, not by position: no row is marked when no number matches, and
        // every channel sharing the number is marked.
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (channel.channelNo == selected) R.drawable.check_sign else 0, 0)
        text.setOnClickListener { block(channel) }
    }

    class ViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
}
