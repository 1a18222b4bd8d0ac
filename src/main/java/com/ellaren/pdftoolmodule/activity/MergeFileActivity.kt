/*
 * Merges PDFs. Picks, which may select several files at once, append to the file list. Done
 * imports every page of each file, file by file in list order, into one new document via
 * createPdf. With fewer than two files it only toasts.
 */
package com.ellaren.pdftoolmodule.activity

import android.net.Uri
import android.view.LayoutInflater
import com.ellaren.pdftoolmodule.R
import com.ellaren.pdftoolmodule.databinding.ActivityMergeFileBinding

/** Merges the chosen PDFs, in the order they were added. */
class MergeFileActivity : ToolBaseActivity<ActivityMergeFileBinding>() {

    private val adapter by lazy { fileAdapter() }

    override fun viewBinding() = ActivityMergeFileBinding.inflate(LayoutInflater.from(this))

    override fun initListener() {
        binding.rcvListFile.adapter = adapter
        bindTopBar(binding.ivBack, binding.ivDone, binding.ivRemoveSuggest, binding.lnSuggest)
        binding.ivAddFile.setOnClickListener { pick("application/pdf", true, PICK_PDF) }
    }

    override fun onPicked(requestCode: Int, uris: List<Uri>) = adapter.add(uris)

    override fun onDone() {
        val files = adapter.items.toList()
        when {
            files.isEmpty() -> toast(getString(R.string.please_select_pdf_file))
            files.size < 2 -> toast(getString(R.string.choose_at_least))
            else -> createPdf("Merge") { document, sources ->
                files.forEach { uri ->
                    val source = openPdf(uri).also { sources.add(it) }
                    // Each source is added to sources before its pages are imported. This keeps it
                    // open until save, and it is still closed if a later file fails to open.
                    source.pages.forEach { document.importPage(it) }
                }
            }
        }
    }

    companion object {
        private const val PICK_PDF = 1
    }
}
