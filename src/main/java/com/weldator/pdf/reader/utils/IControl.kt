package com.weldator.pdf.reader.utils

import android.net.Uri
import com.weldator.pdf.reader.model.FileModel

/** The file, app and theme actions that PdfBaseActivity carries out for its screens. */
interface IControl {
    fun showDialogConfirm(title: String, message: String, onConfirm: () -> Unit)
    fun shareFile(fileModel: FileModel)
    fun openFile(fileModel: FileModel)
    fun openFile(uri: Uri)
    fun showRenameFile(fileName: String, complete: (String) -> Unit)
    fun printPdf(fileModel: FileModel)
    fun openAppOnStore()
    fun downloadMoreApp()
    fun shareApp()
    fun showAppRating(isHasShow: Boolean, complete: () -> Unit)
    fun changeTheme()
}
