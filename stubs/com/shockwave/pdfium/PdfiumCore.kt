// Stand-in for pdfium's Java API, whose native library cannot load in a host JVM: it hands the
// work to pdfbox-android. Sizes are in pixels at the screen's density, as pdfium gives them.
package com.shockwave.pdfium

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.ParcelFileDescriptor
import com.shockwave.pdfium.util.Size
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode
import java.io.FileInputStream

class PdfiumCore(context: Context) {

    private val densityDpi = context.resources.displayMetrics.densityDpi

    init {
        PDFBoxResourceLoader.init(context.applicationContext)
    }

    fun newDocument(fd: ParcelFileDescriptor, password: String?): PdfDocument =
        open(FileInputStream(fd.fileDescriptor).readBytes(), password, fd)

    fun newDocument(data: ByteArray, password: String?): PdfDocument = open(data, password, null)

    private fun open(data: ByteArray, password: String?, fd: ParcelFileDescriptor?): PdfDocument =
        synchronized(lock) {
            try {
                PdfDocument(PDDocument.load(data, password.orEmpty()), fd)
            } catch (e: InvalidPasswordException) {
                throw PdfPasswordException(e.message)
            }
        }

    fun getPageCount(doc: PdfDocument): Int = synchronized(lock) { doc.document.numberOfPages }

    /**
     * Gives back the page index itself, where pdfium returns a handle to a loaded native page.
     */
    fun openPage(doc: PdfDocument, pageIndex: Int): Long = pageIndex.toLong()

    fun getPageSize(doc: PdfDocument, index: Int): Size = synchronized(lock) {
        val (width, height) = pointSize(doc.document.getPage(index))
        Size((width * densityDpi / 72).toInt(), (height * densityDpi / 72).toInt())
    }

    /** Draws the part of the page that falls on the bitmap, the whole page being sizeX by sizeY. */
    fun renderPageBitmap(
        doc: PdfDocument, bitmap: Bitmap, pageIndex: Int,
        startX: Int, startY: Int, sizeX: Int, sizeY: Int, renderAnnot: Boolean
    ) = synchronized(lock) {
        val (width, height) = pointSize(doc.document.getPage(pageIndex))
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.translate(startX.toFloat(), startY.toFloat())
        // renderAnnot is ignored here, whereas pdfium leaves annotations out when it is false.
        doc.renderer.renderPageToGraphics(pageIndex, Paint(), canvas, sizeX / width, sizeY / height)
    }

    fun closeDocument(doc: PdfDocument) {
        synchronized(lock) {
            doc.document.close()
            doc.fileDescriptor?.close()
        }
    }

    /**
     * Returns an empty Meta whatever the document holds, unlike pdfium, which fills it with the
     * document's title, author and other info fields.
     */
    fun getDocumentMeta(doc: PdfDocument) = PdfDocument.Meta()

    fun getTableOfContents(doc: PdfDocument): List<PdfDocument.Bookmark> = synchronized(lock) {
        doc.document.documentCatalog.documentOutline?.let { readOutline(doc, it) } ?: emptyList()
    }

    private fun readOutline(doc: PdfDocument, node: PDOutlineNode): List<PdfDocument.Bookmark> =
        node.children().map { item ->
            PdfDocument.Bookmark().apply {
                title = item.title
                pageIdx = item.findDestinationPage(doc.document)
                    ?.let { doc.document.pages.indexOf(it).coerceAtLeast(0).toLong() } ?: 0L
                children.addAll(readOutline(doc, item))
            }
        }

    /** Links with their bounds in page points (top above bottom), as pdfium gives them. */
    fun getPageLinks(doc: PdfDocument, pageIndex: Int): List<PdfDocument.Link> = synchronized(lock) {
        doc.document.getPage(pageIndex).annotations.filterIsInstance<PDAnnotationLink>().map { link ->
            val rect = link.rectangle
            val action = link.action
            PdfDocument.Link(
                RectF(rect.lowerLeftX, rect.upperRightY, rect.upperRightX, rect.lowerLeftY),
                (link.destination ?: (action as? PDActionGoTo)?.destination)?.let { pageOf(doc, it) },
                (action as? PDActionURI)?.uri
            )
        }
    }

    private fun pageOf(doc: PdfDocument, destination: PDDestination): Int? {
        val target = if (destination is PDNamedDestination) {
            doc.document.documentCatalog.findNamedDestinationPage(destination)
        } else destination as? PDPageDestination
        return target?.retrievePageNumber()?.takeIf { it >= 0 }
    }

    /** Maps a rectangle in page points onto the page drawn at startX, startY with sizeX by sizeY. */
    fun mapRectToDevice(
        doc: PdfDocument, pageIndex: Int, startX: Int, startY: Int,
        sizeX: Int, sizeY: Int, rotate: Int, coords: RectF
    ): RectF = synchronized(lock) {
        // rotate is ignored here, unlike pdfium, which applies the given rotation when mapping
        // page points to the device.
        val box = doc.document.getPage(pageIndex).cropBox
        fun x(value: Float) = startX + (value - box.lowerLeftX) / box.width * sizeX
        fun y(value: Float) = startY + (box.upperRightY - value) / box.height * sizeY
        RectF(x(coords.left), y(coords.top), x(coords.right), y(coords.bottom))
    }

    private fun pointSize(page: PDPage): Pair<Float, Float> {
        val box = page.cropBox
        return if (page.rotation % 180 == 0) box.width to box.height else box.height to box.width
    }

    companion object {
        private val lock = Any()
    }
}
