/*
 * Reads a PDF's table of contents with Pdfium and shows it as one flat list; tapping an entry
 * hands its page index to the shared view model and closes the screen. initView sets up the
 * adapter empty. initData opens the document from the path and password in the arguments, reads
 * the outline tree, closes the document and flattens the tree depth-first before handing it to the
 * adapter.
 */
package com.weldator.pdf.reader.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.weldator.pdf.reader.PdfBaseFragment
import com.weldator.pdf.reader.adapter.OutlineAdapter
import com.weldator.pdf.reader.databinding.FragmentFileBinding
import com.weldator.pdf.reader.viewmodel.MainViewModel
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import java.io.File
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class OutlineFragment : PdfBaseFragment<FragmentFileBinding>() {
    private val path: String by lazy {
        arguments?.getString(FILE_PATH) ?: ""
    }
    private val password: String by lazy {
        arguments?.getString(PASSWORD) ?: ""
    }
    private lateinit var adapter: OutlineAdapter
    private val viewModel: MainViewModel by inject()


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFileBinding =
        FragmentFileBinding.inflate(
            inflater,
            container,
            false
        )


    override fun initView() {
        adapter = OutlineAdapter(requireContext(), arrayListOf()) {
            // The page index is converted to Int before being posted, and then the activity is
            // finished.
            viewModel.openPageLiveData.postValue(it.pageIdx.toInt())
            requireActivity().finish()
        }
        binding.rcvFiles.adapter = adapter

    }

    override fun initData() {
        lifecycleScope.launch {
            val pdfiumCore = PdfiumCore(requireContext())
            // The file, or the uri of a document opened from another app, is opened read-only
            // through a content-resolver descriptor, with the same password passed to newDocument.
            val pdf = pdfiumCore.newDocument(requireActivity().contentResolver.openFileDescriptor(
                Uri.parse(path).takeIf { it.scheme != null } ?: Uri.fromFile(File(path)),
                "r"),password)
            // Only the top-level entries are returned here; nested ones sit in each entry's
            // children.
            val list = pdfiumCore.getTableOfContents(pdf)
            // The native document is closed right after reading, before the list is shown.
            pdfiumCore.closeDocument(pdf)
            // Pre-order flattening: entries A (children B, which holds D, and C) become A, B, D,
            // C.
            adapter.list = flatten(list)
            adapter.notifyDataSetChanged()
            Log.e("Contents",list.toString())
        }
    }

    override fun initListener() {

    }

    /** Each entry followed by its nested entries, so the list shows the whole outline. */
    private fun flatten(list: List<PdfDocument.Bookmark>): List<PdfDocument.Bookmark> =
        list.flatMap { listOf(it) + flatten(it.children) }

    companion object {
        private const val FILE_PATH = "file_path"
        private const val PASSWORD = "password"

        /**
         * Stores path and password under the keys the lazy properties read, so they survive
         * fragment recreation along with the arguments.
         */
        fun newInstance(path: String, password: String): OutlineFragment {
            return OutlineFragment().apply {
                arguments = Bundle().apply {
                    putString(FILE_PATH, path)
                    putString(PASSWORD, password)
                }
            }
        }
    }
}
