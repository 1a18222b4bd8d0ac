/*
 * Shows bookmarks in a RecyclerView, one row per entry, and passes the tapped Bookmark to
 * itemClickListener.
 */
package com.weldator.pdf.reader.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldator.baseproject.adapter.BaseRecyclerAdapter
import com.weldator.pdf.reader.R
import com.weldator.pdf.reader.databinding.ItemContentsBinding
import com.weldator.pdf.reader.model.Bookmark

class BookmarkAdapter(context: Context, list: List<Bookmark>, var itemClickListener: (Bookmark) -> Unit) : BaseRecyclerAdapter<Bookmark, BookmarkAdapter.ViewHolder>(context, list) {

    /**
     * An inner class, so each row can reach the adapter's mContext and current itemClickListener.
     */
    inner class ViewHolder(val binding: ItemContentsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(model: Bookmark) {
            binding.tvTitle.text = model.des
            // Page numbers are stored from zero and shown from one, so page 4 appears as the page
            // label followed by 5.
            binding.tvPage.text = mContext.resources.getString(R.string.page) + " " + (model.page + 1)

            // Set again on every bind, so a recycled row reports its current bookmark. The
            // listener is read at click time, so replacing it affects later taps.
            binding.root.setOnClickListener {
                itemClickListener.invoke(model)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemContentsBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }
}
