/*
 * Builds a PDF from one picked PDF plus picked images. A PDF pick sets pdf and fills the file
 * card, and image picks append to the grid adapter; the two pickers share onPicked and are told
 * apart by request code. Done imports every page of the PDF, then appends one page per image
 * through ToolBaseActivity.createPdf.
 */
package com.ellaren.pdftoolmodule.activity

import android.net.Uri
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import com.ellaren.pdftoolmodule.R
import com.ellaren.pdftoolmodule.databinding.ActivityAddImageBinding
import com.weldator.baseproject.utils.DateUtils
import java.io.File

/** Writes the chosen PDF's pages followed by one page per chosen image. */
class AddImageActivity : ToolBaseActivity<ActivityAddImageBinding>() {

    private val adapter by lazy { imageAdapter() }
    /**
     * Set only by a PDF pick. A cancelled pick delivers an empty list, so the previous choice
     * stays.
     */
    private var pdf: Uri? = null

    override fun viewBinding() = ActivityAddImageBinding.inflate(LayoutInflater.from(this))

    override fun initListener() {
        binding.rcvPhoto.adapter = adapter
        bindTopBar(binding.ivBack, binding.ivDone, binding.ivRemoveSuggest, binding.lnSuggest)
        binding.ivAddFile.setOnClickListener { pick("application/pdf", false, PICK_PDF) }
        binding.ivAddImage.setOnClickListener { pick("image/*", true, PICK_IMAGE) }
    }

    override fun onPicked(requestCode: Int, uris: List<Uri>) {
        if (requestCode == PICK_IMAGE) {
            adapter.add(uris)
        } else uris.firstOrNull()?.let { uri ->
            pdf = uri
            binding.cardFileInfo.visibility = View.VISIBLE
            binding.tvFileTitle.text = displayName(uri)
            binding.tvFileCreateDate.text = DateUtils.longToDateString(lastModified(uri), "MMM dd, yyyy")
        }
    }

    /**
     * A file: uri reads the file's own timestamp; a content uri asks the provider. When the
     * provider has no such column, 0 (the epoch) is what gets formatted.
     */
    private fun lastModified(uri: Uri): Long = if (uri.scheme == "file") File(uri.path.orEmpty()).lastModified()
    else queryColumn(uri, DocumentsContract.Document.COLUMN_LAST_MODIFIED) { it.getLong(0) } ?: 0L

    override fun onDone() {
        val source = pdf
        // Copied on the main thread so that grid removals made while the background write runs
        // cannot change what is written.
        val images = adapter.items.toList()
        when {
            source == null -> toast(getString(R.string.please_select_pdf_file))
            images.isEmpty() -> toast(getString(R.string.please_select_image))
            else -> createPdf("AddImage") { document, sources ->
                openPdf(source).also { sources.add(it) }.pages.forEach { document.importPage(it) }
                images.forEach { addImagePage(document, it) }
            }
        }
    }

    companion object {
        private const val PICK_PDF = 1
        private const val PICK_IMAGE = 2
    }
}
