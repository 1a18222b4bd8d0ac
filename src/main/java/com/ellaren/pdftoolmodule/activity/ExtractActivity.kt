/*
 * Extracts chosen pages. The PDF picker opens as soon as the screen starts, and the picked
 * document is rendered to small bitmaps on an IO thread. The page list shows these bitmaps with
 * check boxes whose ticks go into a sorted index set. Done imports the ticked pages, in ascending
 * page order, into a new document through createPdf.
 */
package com.ellaren.pdftoolmodule.activity

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ellaren.pdftoolmodule.R
import com.ellaren.pdftoolmodule.databinding.ActivityExtractBinding
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.rendering.PDFRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/** Asks for a PDF first, lists its pages to tick, and writes the ticked pages in order. */
class ExtractActivity : ToolBaseActivity<ActivityExtractBinding>() {

    private var pdf: Uri? = null
    /**
     * One thumbnail per page, null where that page failed to render, so indices still match page
     * numbers.
     */
    private val pages = mutableListOf<Bitmap?>()
    /**
     * Zero-based page indices, kept sorted: ticking shown pages 5, 1 and 3 stores 4, 0 and 2, and
     * the pages are written as 0, 2, 4.
     */
    private val selected = sortedSetOf<Int>()

    override fun viewBinding() = ActivityExtractBinding.inflate(LayoutInflater.from(this))

    override fun initData() {
        pick("application/pdf", false, PICK_PDF)
    }

    override fun initListener() {
        bindTopBar(binding.ivBack, binding.ivDone, binding.ivRemoveSuggest, binding.lnSuggest)
        binding.rcvPage.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_page_pdf, parent, false)
            ) {}

            override fun getItemCount() = pages.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<ImageView>(R.id.iv_photo_pdf).setImageBitmap(pages[position])
                holder.itemView.findViewById<TextView>(R.id.tv_page).text = (position + 1).toString()
                val checkBox = holder.itemView.findViewById<CheckBox>(R.id.checkbox_view)
                // The old listener is cleared before the state is set. Otherwise a recycled row's
                // previous listener would fire and add or remove the index of the row it showed
                // before.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = position in selected
                checkBox.setOnCheckedChangeListener { _, checked ->
                    if (checked) selected.add(position) else selected.remove(position)
                }
                holder.itemView.setOnClickListener { checkBox.toggle() }
            }
        }
    }

    /** No PDF chosen closes the tool; otherwise its pages are drawn small in the background. */
    override fun onPicked(requestCode: Int, uris: List<Uri>) {
        val uri = uris.firstOrNull() ?: return finish()
        lifecycleScope.launch {
            // Scale 0.3 of PDFBox's 72-dpi base, so a 612 by 792 point page comes out at roughly
            // 184 by 238 pixels. A page whose render throws is kept as null.
            val pictures = withContext(Dispatchers.IO) {
                try {
                    openPdf(uri).use { document ->
                        val renderer = PDFRenderer(document)
                        (0 until document.numberOfPages).map { runCatching { renderer.renderImage(it, 0.3f) }.getOrNull() }
                    }
                } catch (e: IOException) {
                    // toast has to run on the main thread, hence the switch. The null result then
                    // makes the launch return without touching the current state.
                    toastOnMain(if (e is InvalidPasswordException) getString(R.string.file_is_protected) else e.message)
                    null
                }
            } ?: return@launch
            pdf = uri
            // Ticks are cleared with the pages, because the indices referred to the previous list.
            selected.clear()
            pages.clear()
            pages.addAll(pictures)
            binding.rcvPage.adapter?.notifyDataSetChanged()
        }
    }

    private suspend fun toastOnMain(message: String?) = withContext(Dispatchers.Main) { toast(message) }

    override fun onDone() {
        val source = pdf
        // Snapshot taken on the main thread, since the write lambda runs on IO while ticks can
        // still change.
        val ticked = selected.toList()
        if (source == null || ticked.isEmpty()) {
            toast(getString(R.string.please_select_pdf_file))
            return
        }
        createPdf("Extract") { document, sources ->
            val pdfPages = openPdf(source).also { sources.add(it) }.pages
            // The source stays in sources, and so stays open, until the new document is saved,
            // because the imported pages still read from it.
            ticked.forEach { document.importPage(pdfPages.get(it)) }
        }
    }

    companion object {
        private const val PICK_PDF = 1
    }
}
