/*
 * Prints an existing PDF file. onLayout describes the file by name only and leaves the page count
 * unknown; onWrite streams the file's bytes unchanged into the print framework's descriptor.
 */
package com.weldator.baseproject.print

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File
import java.io.FileOutputStream

/** Hands an existing PDF file to the print framework as it is. */
class PdfDocumentAdapter(private val context: Context, private val file: File) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?
    ) {
        if (cancellationSignal?.isCanceled == true) {
            callback.onLayoutCancelled()
            return
        }
        // true says the layout changed, so the framework goes on to request a write.
        callback.onLayoutFinished(
            PrintDocumentInfo.Builder(file.name).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(),
            true
        )
    }

    override fun onWrite(
        pages: Array<out PageRange>?, destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?, callback: WriteResultCallback
    ) {
        try {
            // The requested ranges are ignored: the whole file is copied and ALL_PAGES is
            // reported.
            file.inputStream().use { input ->
                FileOutputStream(destination.fileDescriptor).use { input.copyTo(it) }
            }
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: Exception) {
            // Any failure, such as a missing file, is reported through the callback with its
            // message instead of being thrown.
            callback.onWriteFailed(e.message)
        }
    }
}
