/*
 * Shows each day of a recording plan as one text row: the weekday name from cfg_week_days at the
 * row's index, then the periods that have at least one recording type enabled. A click reports the
 * row's current adapter position to the listener set with setItemClickListener.
 */
package com.taltalia.eye.device.config.ui.ktx.customView

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean

/** The days of a recording plan, one row a day with the periods that record; a click gives the day's index. */
class MyTimeBarViewAdapter : RecyclerView.Adapter<MyTimeBarViewAdapter.ViewHolder>() {
    private var days: List<VideoPlanInfoBean.PlanDay> = emptyList()
    private var listener: OnItemClick? = null

    interface OnItemClick {
        fun onClick(position: Int)
    }

    fun setItemClickListener(listener: OnItemClick) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<VideoPlanInfoBean.PlanDay>) {
        // The list is kept by reference, not copied, and every row is redrawn.
        days = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // These padding values are in pixels.
        setPadding(16, 24, 16, 24)
    })

    override fun getItemCount() = days.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        val names = text.resources.getStringArray(R.array.cfg_week_days)
        val periods = days[position].periodList.filter { it.typeEnableList.contains(true) }
        // For example, periods 00:00-08:00 with [false, true] and 12:00-13:00 with [false, false]
        // give the day name, two spaces and "00:00-08:00"; a position past the end of the name
        // array shows no name.
        text.text = "${names.getOrElse(position) { "" }}  " + periods.joinToString(", ") { "${it.startTime}-${it.endTime}" }
        text.setOnClickListener { listener?.onClick(holder.bindingAdapterPosition) }
    }

    class ViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
}
