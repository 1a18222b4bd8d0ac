// Stand-in for pdfium's document handle: it holds the document that pdfbox-android opened.
package com.shockwave.pdfium

import android.graphics.RectF
import android.os.ParcelFileDescriptor
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer

class PdfDocument internal constructor(
    internal val document: PDDocument,
    internal val fileDescriptor: ParcelFileDescriptor?
) {
    internal val renderer by lazy { PDFRenderer(document) }

    /**
     * Empty here, whereas pdfium's Meta carries title, author and other document fields.
     */
    class Meta

    open class Bookmark {
        var title: String? = null
        var pageIdx: Long = 0
        val children: MutableList<Bookmark> = ArrayList()
    }

    class Link(val bounds: RectF, val destPageIdx: Int?, val uri: String?)
}
