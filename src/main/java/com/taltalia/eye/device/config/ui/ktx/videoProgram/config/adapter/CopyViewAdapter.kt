/*
 * Renders each (name, state) entry as a full-width check box built in code, with the name as its
 * text and the state deciding whether it is ticked and clickable. A click on row 0 goes out
 * through onWhole. A click on any other row replaces that row's pair in the held list and redraws
 * all rows.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView

/**
 * The copy targets as (name, "true" | "false" | "null"), kept in the caller's list: entry 0 ("whole") runs
 * onWhole, any other entry flips its own state; "null" entries cannot be chosen.
 */
class CopyViewAdapter(
    private var list: MutableList<Pair<String, String>>,
    private val onWhole: () -> Unit
) : RecyclerView.Adapter<CopyViewAdapter.ViewHolder>() {

    fun setStatusArray(list: MutableList<Pair<String, String>>) = setDataNotify(list)

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(list: MutableList<Pair<String, String>>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(CheckBox(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun getItemCount() = list.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val box = holder.itemView as CheckBox
        val entry = list[position]
        box.text = entry.first
        box.isChecked = entry.second == "true"
        // "true" gives ticked and enabled, "false" unticked and enabled, and "null" unticked and
        // disabled, so a "null" row takes no clicks.
        box.isEnabled = entry.second != "null"
        box.setOnClickListener {
            // The position is read when the click happens, so a holder rebound to another row acts
            // on the row it shows now.
            val index = holder.bindingAdapterPosition
            if (index == 0) {
                onWhole()
            } else {
                // Any state but "true" becomes "true", so ("cam:2", "false") turns into ("cam:2",
                // "true") and a second click turns it back.
                list[index] = Pair(list[index].first, if (list[index].second == "true") "false" else "true")
                notifyDataSetChanged()
            }
        }
    }

    class ViewHolder(view: CheckBox) : RecyclerView.ViewHolder(view)
}
