/*
 * Shows a PDF's bookmarks (outline) as a flat list of title and page rows. Tapping a row passes
 * its Bookmark to itemClickListener. Each entry in the list gets one row.
 */
package com.weldator.pdf.reader.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldator.baseproject.adapter.BaseRecyclerAdapter
import com.weldator.pdf.reader.R
import com.weldator.pdf.reader.databinding.ItemContentsBinding
import com.shockwave.pdfium.PdfDocument.Bookmark

class OutlineAdapter(context: Context,
                     list: MutableList<Bookmark>,
                     var itemClickListener: (Bookmark) -> Unit) : BaseRecyclerAdapter<Bookmark, OutlineAdapter.ViewHolder>(context, list)
{
    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        holder.bindData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder
    {
        return ViewHolder(ItemContentsBinding.inflate(layoutInflater, parent, false))
    }

    inner class ViewHolder(val binding: ItemContentsBinding) : RecyclerView.ViewHolder(binding.root)
    {
        fun bindData(model: Bookmark)
        {

            binding.tvTitle.text = model.title
            // pageIdx is zero-based, so a bookmark with pageIdx 0 shows the page label followed by
            // 1.
            binding.tvPage.text = mContext.resources.getString(R.string.page) + " " + (model.pageIdx + 1)

            // The listener is replaced on every bind, so a recycled row reports the bookmark it
            // currently shows.
            binding.root.setOnClickListener {
                itemClickListener.invoke(model)
            }
        }
    }

}
