/*
 * Holds the picked uris in a list that the Done handlers copy. add appends and redraws every row,
 * while the remove button deletes one row in place. Row content comes from the bindItem lambda
 * that ToolBaseActivity passes in.
 */
package com.ellaren.pdftoolmodule.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellaren.pdftoolmodule.R

/** The files or images chosen for a tool, in the order added; iv_remove takes one off. */
class UriAdapter(private val layout: Int, private val bindItem: (View, Uri) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<Uri>()

    fun add(uris: List<Uri>) {
        items.addAll(uris)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {}

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val uri = items[position]
        bindItem(holder.itemView, uri)
        holder.itemView.findViewById<View>(R.id.iv_remove).setOnClickListener {
            // Read at click time, not taken from the bound position: after A is removed from A, B,
            // C, row B was bound at 1 but now sits at 0.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }
}
