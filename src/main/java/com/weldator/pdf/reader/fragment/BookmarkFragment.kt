/*
 * Shows the bookmarks saved for one document in a list; tapping one hands its page to the shared
 * view model and closes the screen. The path and password arrive through the arguments built by
 * newInstance. initView creates the adapter with empty data, and initData later fills it from the
 * model loaded for that path.
 */
package com.weldator.pdf.reader.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.weldator.pdf.reader.PdfBaseFragment
import com.weldator.pdf.reader.adapter.BookmarkAdapter
import com.weldator.pdf.reader.databinding.FragmentFileBinding
import com.weldator.pdf.reader.viewmodel.MainViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class BookmarkFragment : PdfBaseFragment<FragmentFileBinding>() {
    /**
     * Read lazily on first use from the arguments, so it sees the Bundle that newInstance
     * attached.
     */
    private val path: String by lazy {
        arguments?.getString(FILE_PATH) ?: ""
    }
    private val password: String by lazy {
        arguments?.getString(PASSWORD) ?: ""
    }
    /**
     * Being lateinit, initData relies on initView having assigned it first; otherwise accessing it
     * throws.
     */
    private lateinit var adapter: BookmarkAdapter
    private val viewModel: MainViewModel by inject()


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFileBinding =
        FragmentFileBinding.inflate(
            inflater,
            container,
            false
        )


    override fun initView() {
        adapter = BookmarkAdapter(requireContext(), arrayListOf()) {
            // postValue queues the page for observers, then finish closes the activity.
            viewModel.openPageLiveData.postValue(it.page)
            requireActivity().finish()
        }
        binding.rcvFiles.adapter = adapter

    }

    override fun initData() {
        lifecycleScope.launch {
            val model = viewModel.getFileModelByPath(path)
            // The whole list is replaced, so notifyDataSetChanged redraws every row.
            adapter.list = model.bookmarks
            adapter.notifyDataSetChanged()
        }
    }

    override fun initListener() {

    }

    companion object {
        private const val FILE_PATH = "file_path"
        private const val PASSWORD = "password"

        fun newInstance(path: String, password: String): BookmarkFragment {
            return BookmarkFragment().apply {
                arguments = Bundle().apply {
                    putString(FILE_PATH, path)
                    putString(PASSWORD, password)
                }
            }
        }
    }
}
