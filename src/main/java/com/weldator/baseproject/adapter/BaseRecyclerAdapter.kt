package com.weldator.baseproject.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

/** Holds the rows' items; an ad row is an item placed among them, drawn with adsView. */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(
    context: Context,
    var list: List<T>
) : RecyclerView.Adapter<VH>() {

    protected val mContext: Context = context
    protected val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    var adsView: RelativeLayout? = null

    override fun getItemCount(): Int = list.size

    fun addAds(item: T, position: Int) {
        list = list.toMutableList().apply { add(position.coerceAtMost(size), item) }
        notifyDataSetChanged()
    }
}
