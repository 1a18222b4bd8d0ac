/*
 * Binds PDF file entries to a RecyclerView as either list rows or grid cells, with one layout for
 * the whole adapter chosen by itemType. onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder hands the FileModel to the holder's bindData. Each bindData fills in the title,
 * size and date, favorite icon and click callbacks, then shows either the normal content or the
 * shared adsView. Click callbacks receive the model captured at bind time.
 */
package com.weldator.pdf.reader.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weldator.baseproject.adapter.BaseRecyclerAdapter
import com.weldator.baseproject.utils.DateUtils
import com.weldator.pdf.reader.R
import com.weldator.pdf.reader.databinding.ItemPdfFileBinding
import com.weldator.pdf.reader.databinding.ItemPdfFileGridBinding
import com.weldator.pdf.reader.model.FileModel
import com.weldator.pdf.reader.utils.PdfUtils
import org.apache.commons.io.FilenameUtils

class FileItemAdapter(
    context: Context,
    list: MutableList<FileModel>,
    var onClickListener: (FileModel) -> Unit,
    var onFavoriteClickListener: (FileModel) -> Unit,
    var onSelectedFuncListener: (FileModel, View) -> Unit
) : BaseRecyclerAdapter<FileModel, FileItemAdapter.ViewHolder>(context, list) {

    // 0 = list layout, 1 = grid layout
    var itemType = 1

    /**
     * Pixel size passed to Glide as both the width and height of each grid thumbnail request.
     */
    var itemSize = 0

    /**
     * Every position returns the same value, so all rows share one layout until itemType changes.
     */
    override fun getItemViewType(position: Int): Int {
        return itemType
    }


    /**
     * Row used when itemType is 0, and for any value other than 1.
     */
    inner class ViewHolderList(private var binding: ItemPdfFileBinding) : ViewHolder(binding.root) {
        override fun bindData(model: FileModel) {
            // Strips the directory and extension, so "/docs/report.pdf" shows as "report".
            binding.tvTitle.setText(FilenameUtils.getBaseName(model.path))

            binding.tvCreateDate.setText(
                model.sizeString + " | " + DateUtils.longToDateString(
                    model.date, "MMM dd, yyyy"
                )
            )


            binding.parent.setOnClickListener {
                // Ad rows ignore taps on the row body, but the function and favorite buttons below
                // still fire for them.
                if (!model.isAds) {
                    // The callback runs 100 ms later with the model from this bind, even if the
                    // row has been rebound since.
                    binding.root.postDelayed({
                        onClickListener.invoke(model)
                    }, 100L)
                }
            }
            binding.icFunc.setOnClickListener {
                onSelectedFuncListener.invoke(model, it)
            }
            binding.ivFavorite.setOnClickListener {
                binding.root.postDelayed({
                    onFavoriteClickListener.invoke(model)
                }, 100L)

            }

            // Set on every bind so a recycled row never keeps the previous file's favorite state.
            binding.ivFavorite.setImageResource(if (model.isFavorite) R.drawable.ic_favorite_fill else R.drawable.ic_favorite)

            if (model.isAds) {
                // INVISIBLE keeps the content's space in the layout, so the row keeps its height
                // behind the ad.
                binding.content.visibility = View.INVISIBLE
                binding.contentAds.visibility = View.VISIBLE

                // A view can have only one parent, so adsView is detached from whichever row held
                // it before; otherwise addView would throw.
                if (adsView?.parent != null) {
                    (adsView?.parent as ViewGroup).removeView(adsView)
                }
                binding.contentAds.addView(adsView)
            } else {
                // adsView is not removed here; it stays in this hidden container until another ad
                // row takes it.
                binding.contentAds.visibility = View.GONE
                binding.content.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Cell used when itemType is 1; unlike the list row, its tap target is the whole root view.
     */
    inner class ViewHolderGrid(var binding: ItemPdfFileGridBinding) : ViewHolder(binding.root) {
        override fun bindData(model: FileModel) {
            binding.tvTitle.setText(FilenameUtils.getBaseName(model.path))

            binding.tvCreateDate.setText(
                model.sizeString + " | " + DateUtils.longToDateString(
                    model.date, "MMM dd, yyyy"
                )
            )

            binding.root.setOnClickListener {
                if (!model.isAds) {
                    binding.root.postDelayed({
                        onClickListener.invoke(model)
                    }, 100L)
                }
            }
            binding.icFunc.setOnClickListener {
                onSelectedFuncListener.invoke(model, it)
            }
            binding.ivFavorite.setOnClickListener {
                binding.root.postDelayed({
                    onFavoriteClickListener.invoke(model)
                }, 100L)

            }

            // When no thumbnail exists, the image view is cleared of the one a recycled row showed.
            if (PdfUtils.isThumbnailPresent(mContext, model.path)) {
                val imagePath = PdfUtils.getThumbnailPath(mContext, model.path)
                Glide.with(mContext).load(imagePath).override(itemSize, itemSize)
                    .into(binding.thumbnail)
            } else Glide.with(mContext).clear(binding.thumbnail)

            binding.ivFavorite.setImageResource(if (model.isFavorite) R.drawable.ic_favorite_fill else R.drawable.ic_favorite)


            // Same ad handling as the list row: one adsView moves to the most recently bound ad
            // cell.
            if (model.isAds) {
                binding.content.visibility = View.INVISIBLE
                binding.contentAds.visibility = View.VISIBLE

                if (adsView?.parent != null) {
                    (adsView?.parent as ViewGroup).removeView(adsView)
                }
                binding.contentAds.addView(adsView)
            } else {
                binding.contentAds.visibility = View.GONE
                binding.content.visibility = View.VISIBLE
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    /**
     * A shared abstract holder lets both layouts go through one adapter type and one bind call.
     */
    abstract inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bindData(model: FileModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            1 -> {
                ViewHolderGrid(ItemPdfFileGridBinding.inflate(layoutInflater, parent, false))

            }

            0 -> {
                ViewHolderList(ItemPdfFileBinding.inflate(layoutInflater, parent, false))

            }

            else -> {
                ViewHolderList(ItemPdfFileBinding.inflate(layoutInflater, parent, false))
            }
        }
    }


}
