/*
 * Checks the four PDF tools end to end under Robolectric. A test opens a tool activity, answers
 * the document picker the tool starts with files it wrote, presses done and reads back the page
 * widths of the PDF produced. Pages are told apart by width alone, so a result such as 500, 300,
 * 400, 410 shows where each source page landed. pick must follow the click or start that sends the
 * picker request, because it takes that request from the activity's shadow.
 */
package com.weldator.pdf.reader

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellaren.pdftoolmodule.activity.AddImageActivity
import com.ellaren.pdftoolmodule.activity.ExtractActivity
import com.ellaren.pdftoolmodule.activity.ImageToPdfActivity
import com.ellaren.pdftoolmodule.activity.MergeFileActivity
import com.ellaren.pdftoolmodule.viewmodel.PdfToolViewModel
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.weldator.pdf.reader.activity.PDFViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

class ToolsTest : AppTest() {

    /**
     * A getter, so the view model is fetched from Koin's global container on every read instead of
     * being kept in a field; done and the merge test read its LiveData through it.
     */
    private val tools: PdfToolViewModel get() = GlobalContext.get().get()

    /** A PDF whose pages have these widths, so the pages of a result can be told apart. */
    private fun pdf(name: String, vararg widths: Int, password: String? = null) =
        makePdf(File(storage(), "$name.pdf"), 0, password) { document ->
            widths.forEach { document.addPage(PDPage(PDRectangle(it.toFloat(), 500f))) }
        }

    /**
     * Writes a blank RGB PNG of the given size into app files, outside storage(). Image tools give
     * each image a page as wide as the image, so 120 by 80 becomes a page 120 wide.
     */
    private fun image(name: String, width: Int, height: Int): File {
        val file = File(app.filesDir, "$name.png")
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file)
        return file
    }

    /**
     * setup() takes the activity through create, start and resume, and visible() attaches its
     * window so performClick reaches the views.
     */
    private fun <T : Activity> open(type: Class<T>) = Robolectric.buildActivity(type).setup().visible().get()

    /**
     * Takes the next for-result start off the tool and checks that it asks to open documents of
     * the given MIME type. It answers with one ClipData holding a file Uri per file, in argument
     * order; merge follows that order, so picking b then a gives widths 400 then 300.
     */
    private fun pick(tool: Activity, mimeType: String, vararg files: File) {
        val request = shadowOf(tool).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        assertEquals(mimeType, request.intent.type)
        val result = Intent()
        files.forEach { file ->
            val uri = Uri.fromFile(file)
            // The first file creates the ClipData with an empty label, and each later one is
            // appended as an item.
            if (result.clipData == null) result.clipData = ClipData.newRawUri("", uri) else result.clipData!!.addItem(ClipData.Item(uri))
        }
        shadowOf(tool).receiveResult(request.intent, Activity.RESULT_OK, result)
    }

    /**
     * Observes the loading flag, the created path and the file to open before pressing done.
     * observeForever hands over an already set value at once, so the expected false, true, false
     * is idle, working and finished. The first non-null created path must also be asked to open
     * and must lie in the app-named folder inside storage(). Returns its page widths in page
     * order.
     */
    private fun done(tool: Activity): List<Float> {
        val loading = mutableListOf<Boolean>()
        val created = mutableListOf<String?>()
        val opened = mutableListOf<String>()
        tools.isLoading().observeForever { loading.add(it) }
        tools.pdfCreated.observeForever { created.add(it) }
        tools.openFile.observeForever { opened.add(it) }
        tool.findViewById<View>(com.ellaren.pdftoolmodule.R.id.iv_done).performClick()
        // The tool finishes once the PDF is written, so the LiveData lists are checked only after
        // that.
        waitFor("the tool to finish") { tool.isFinishing }
        assertEquals(listOf(false, true, false), loading)
        val path = created.filterNotNull().first()
        assertTrue(opened.contains(path))
        assertEquals(File(storage(), app.getString(R.string.app_name)).path, File(path).parent)
        return PDDocument.load(File(path)).use { document -> document.pages.map { it.mediaBox.width } }
    }

    /**
     * Checks the refusal straight after the click: the toast with that message must already be the
     * latest one, and the tool must still be open.
     */
    private fun clickDoneExpecting(tool: Activity, message: Int) {
        tool.findViewById<View>(com.ellaren.pdftoolmodule.R.id.iv_done).performClick()
        assertEquals(tool.getString(message), ShadowToast.getTextOfLatestToast())
        assertFalse(tool.isFinishing)
    }

    @Test
    fun theToolsTabListsFourToolsAndAMadePdfIsListedAndOpened() {
        val a = pdf("a", 300)
        val b = pdf("b", 400)
        val main = startMain()
        waitFor("the device list") { titles(tabList(main, 0)) == listOf("a", "b") }
        val list = tabView(main, 3).findViewById<RecyclerView>(com.ellaren.pdftoolmodule.R.id.rcv_function)
        assertEquals(listOf("Merge PDF", "Image to PDF", "Add image", "Extract pages"), titles(list))
        row(list, "Merge PDF").performClick()
        val merge = startFrom(main, MergeFileActivity::class.java)
        merge.findViewById<View>(com.ellaren.pdftoolmodule.R.id.iv_add_file).performClick()
        pick(merge, "application/pdf", b, a)
        // b was picked before a, so the merged file is 400 then 300 wide: pick order, not name
        // order.
        assertEquals(listOf(400f, 300f), done(merge))

        // The viewer for the new file is started from the main screen, not from the merge tool,
        // and the device list then holds three files.
        waitFor("the viewer with the new file") { shadowOf(main).peekNextStartedActivity() != null }
        val viewer = shadowOf(main).nextStartedActivity
        assertEquals(PDFViewerActivity::class.java.name, viewer.component?.className)
        waitFor("the new file listed") { titles(tabList(main, 0)).size == 3 }
    }

    @Test
    fun mergeTakesTheOrderAddedLessRemovedAndNeedsTwoUnprotectedFiles() {
        val a = pdf("a", 300)
        val b = pdf("b", 400, 410)
        val c = pdf("c", 500)
        val locked = pdf("locked", 600, password = "secret")
        val merge = open(MergeFileActivity::class.java)
        clickDoneExpecting(merge, com.ellaren.pdftoolmodule.R.string.please_select_pdf_file)
        merge.findViewById<View>(com.ellaren.pdftoolmodule.R.id.iv_add_file).performClick()
        pick(merge, "application/pdf", c)
        clickDoneExpecting(merge, com.ellaren.pdftoolmodule.R.string.choose_at_least)
        merge.findViewById<View>(com.ellaren.pdftoolmodule.R.id.iv_add_file).performClick()
        pick(merge, "application/pdf", locked)
        merge.findViewById<View>(com.ellaren.pdftoolmodule.R.id.iv_done).performClick()
        // The protected file is refused only some time after the press, so the toast is awaited;
        // the tool then neither closes nor stays loading.
        waitFor("the protected file refused") { ShadowToast.getTextOfLatestToast() == merge.getString(com.ellaren.pdftoolmodule.R.string.file_is_protected) }
        assertFalse(merge.isFinishing || tools.isLoading().value!!)

        val list = merge.findViewById<RecyclerView>(com.ellaren.pdftoolmodule.R.id.rcv_list_file)
        row(list, "locked.pdf").findViewById<View>(com.ellaren.pdftoolmodule.R.id.iv_remove).performClick()
        merge.findViewById<View>(com.ellaren.pdftoolmodule.R.id.iv_add_file).performClick()
        pick(merge, "application/pdf", a, b)
        assertEquals(listOf("c.pdf", "a.pdf", "b.pdf"), titles(list))
        // c comes first, then a, then both pages of b in their own order.
        assertEquals(listOf(500f, 300f, 400f, 410f), done(merge))
    }

    @Test
    fun imageToPdfMakesOnePagePerImage() {
        val tool = open(ImageToPdfActivity::class.java)
        clickDoneExpecting(tool, com.ellaren.pdftoolmodule.R.string.please_select_image)
        tool.findViewById<View>(com.ellaren.pdftoolmodule.R.id.iv_add_image).performClick()
        pick(tool, "image/*", image("one", 120, 80), image("two", 60, 90))
        assertEquals(listOf(120f, 60f), done(tool))
    }

    @Test
    fun addImageWritesThePdfPagesThenTheImages() {
        val source = pdf("source", 300, 310)
        val tool = open(AddImageActivity::class.java)
        clickDoneExpecting(tool, com.ellaren.pdftoolmodule.R.string.please_select_pdf_file)
        tool.findViewById<View>(com.ellaren.pdftoolmodule.R.id.iv_add_file).performClick()
        pick(tool, "application/pdf", source)
        assertEquals(View.VISIBLE, tool.findViewById<View>(com.ellaren.pdftoolmodule.R.id.card_file_info).visibility)
        assertEquals("source.pdf", tool.findViewById<TextView>(com.ellaren.pdftoolmodule.R.id.tv_file_title).text)
        clickDoneExpecting(tool, com.ellaren.pdftoolmodule.R.string.please_select_image)
        tool.findViewById<View>(com.ellaren.pdftoolmodule.R.id.iv_add_image).performClick()
        pick(tool, "image/*", image("photo", 150, 100))
        assertEquals(listOf(300f, 310f, 150f), done(tool))
    }

    @Test
    fun extractAsksForAPdfThenWritesTheTickedPagesInOrder() {
        val source = pdf("source", 300, 310, 320)
        val tool = open(ExtractActivity::class.java)
        pick(tool, "application/pdf", source)
        val pages = tool.findViewById<RecyclerView>(com.ellaren.pdftoolmodule.R.id.rcv_page)
        waitFor("the pages") { pages.adapter?.itemCount == 3 }
        layOut(pages)
        // Ticking page 3 before page 1 still gives 300 then 320, because the output follows page
        // order.
        pages.getChildAt(2).performClick()
        pages.getChildAt(0).performClick()
        assertEquals(listOf(300f, 320f), done(tool))
    }

    @Test
    fun backClosesAToolAndTheSuggestionHides() {
        val tool = open(ImageToPdfActivity::class.java)
        tool.findViewById<View>(com.ellaren.pdftoolmodule.R.id.iv_remove_suggest).performClick()
        assertEquals(View.GONE, tool.findViewById<View>(com.ellaren.pdftoolmodule.R.id.ln_suggest).visibility)
        tool.findViewById<View>(com.ellaren.pdftoolmodule.R.id.iv_back).performClick()
        assertTrue(tool.isFinishing)
        val extract = open(ExtractActivity::class.java)
        // Extract starts its picker as it opens, and cancelling that picker closes the tool.
        shadowOf(extract).receiveResult(shadowOf(extract).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(extract.isFinishing)
    }
}
