/*
 * Tools tab: a fixed list of four tools, each made of a string resource, an icon and an activity
 * class. An inline RecyclerView adapter draws the list, and tapping a row starts that tool's
 * activity.
 */
package com.ellaren.pdftoolmodule.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ellaren.pdftoolmodule.R
import com.ellaren.pdftoolmodule.activity.AddImageActivity
import com.ellaren.pdftoolmodule.activity.ExtractActivity
import com.ellaren.pdftoolmodule.activity.ImageToPdfActivity
import com.ellaren.pdftoolmodule.activity.MergeFileActivity

/** The tools tab: one row a tool; a tap opens it. */
class ToolFragment : Fragment() {

    /**
     * name and icon are resource ids: a string for the title and a drawable for the icon.
     */
    private class Tool(val name: Int, val icon: Int, val screen: Class<*>)

    /**
     * The list order is the on-screen order.
     */
    private val tools = listOf(
        Tool(R.string.merge_pdf, R.drawable.ic_tool_merge, MergeFileActivity::class.java),
        Tool(R.string.image_to_pdf, R.drawable.ic_tool_image_pdf, ImageToPdfActivity::class.java),
        Tool(R.string.add_image, R.drawable.ic_tool_add_image, AddImageActivity::class.java),
        Tool(R.string.extract_image, R.drawable.ic_tool_extract, ExtractActivity::class.java)
    )

    /**
     * Only inflates the layout; the list is wired in onViewCreated once the view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tool, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.rcv_function).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_function, parent, false)
            ) {}

            override fun getItemCount() = tools.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val tool = tools[position]
                holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(tool.icon)
                holder.itemView.findViewById<TextView>(R.id.tv_title).setText(tool.name)
                // Each tap starts a new instance of the tool's activity. requireContext holds here
                // because rows exist only while the fragment is attached.
                holder.itemView.setOnClickListener { startActivity(Intent(requireContext(), tool.screen)) }
            }
        }
    }

    companion object {
        /**
         * Plain constructor call that takes no arguments, so no bundle is set.
         */
        fun getInstance() = ToolFragment()
    }
}
