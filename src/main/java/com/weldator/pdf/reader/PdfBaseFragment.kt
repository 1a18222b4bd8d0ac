/*
 * Base fragment that owns the binding from onCreateView on. It forwards rename, share, print,
 * confirm and open requests to its host activity through IControl, so none of these actions keeps
 * state in the fragment.
 */
package com.weldator.pdf.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.weldator.pdf.reader.model.FileModel
import com.weldator.pdf.reader.utils.IControl

/**
 * Inflates the binding, then runs initView, initData and initListener. The file actions are
 * handed to the hosting PdfBaseActivity.
 */
abstract class PdfBaseFragment<B : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    protected lateinit var binding: B

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun initView()
    abstract fun initData()
    abstract fun initListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    fun toast(message: String?) {
        // requireContext throws if the fragment is not attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Resolved on every call. requireActivity throws when the fragment is detached, and the cast
     * fails if the host does not implement IControl.
     */
    private val control get() = requireActivity() as IControl

    fun showRenameFile(fileName: String, complete: (String) -> Unit) = control.showRenameFile(fileName, complete)

    fun shareFile(fileModel: FileModel) = control.shareFile(fileModel)

    fun printPdf(fileModel: FileModel) = control.printPdf(fileModel)

    fun showDialogConfirm(title: String, message: String, onConfirm: () -> Unit) =
        control.showDialogConfirm(title, message, onConfirm)

    fun openFile(fileModel: FileModel) = control.openFile(fileModel)
}
