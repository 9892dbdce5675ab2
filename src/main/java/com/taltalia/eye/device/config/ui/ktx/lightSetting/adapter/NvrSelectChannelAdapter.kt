/*
 * Lists the NVR channels that have a fill light, each row showing the channel name and a mode
 * button. Binding asks the hosting screen's view model for the channel's mode. A tap opens a
 * dialog of the cfg_fill_light_modes names, and the chosen index is written to the device.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlNvrActivity
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.widget.dialog.ItemsDialog

/** The NVR's channels with a fill light, each with its mode; a mode is changed on the device from its row. */
class NvrSelectChannelAdapter : RecyclerView.Adapter<NvrSelectChannelAdapter.ViewHolder>() {
    private var channels: List<Channel> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(list: MutableList<Channel>) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // setNewData is called again.
        channels = list.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_nvr_light_channel, parent, false))

    override fun getItemCount() = channels.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = channels[position]
        // The adapter works only inside DeviceLightSettingControlNvrActivity; any other context
        // fails this cast.
        val screen = holder.itemView.context as DeviceLightSettingControlNvrActivity
        val modes = screen.resources.getStringArray(R.array.cfg_fill_light_modes)
        holder.name.text = channel.chanName
        holder.mode.text = ""
        // The tag marks which channel the holder now shows, so an answer that arrives after the
        // holder was rebound to another channel is dropped. The mode text stays cleared until the
        // answer comes.
        holder.itemView.tag = channel
        // The mode arrives as an index string, so "1" shows modes[1]; a non-numeric or
        // out-of-range answer leaves the button empty.
        screen.viewModel.queryFillLightMode(channel.channelNo) { mode ->
            mode?.takeIf { holder.itemView.tag === channel }
                ?.toIntOrNull()?.takeIf { it in modes.indices }?.let { holder.mode.text = modes[it] }
        }
        holder.mode.setOnClickListener {
            val dialog = ItemsDialog(screen, modes)
            dialog.setListener { index ->
                dialog.dismiss()
                screen.viewModel.setFillLightMode(channel.channelNo, index.toString()) { code ->
                    if (code == 0) holder.mode.text = modes[index]
                }
            }
            dialog.show()
        }
    }

    class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val mode: Button = view.findViewById(R.id.bt_mode)
    }
}
