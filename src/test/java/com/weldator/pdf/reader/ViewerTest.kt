package com.weldator.pdf.reader

import androidx.lifecycle.Lifecycle
import com.github.barteksc.pdfviewer.PDFView
import com.weldator.pdf.reader.activity.PDFViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class ViewerTest : AppTest() {

    private fun openFromList(name: String): PDFViewerActivity {
        val main = startMain()
        val list = tabList(main, 0)
        waitFor("the file in the list") { (list.adapter?.itemCount ?: 0) > 0 }
        row(list, name).performClick()
        waitFor("the viewer to start") { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null }
        return startFrom(main, PDFViewerActivity::class.java)
    }

    @Test
    fun opensAStoredFileFromTheList() {
        val file = makePdf(File(storage(), "doc.pdf"), pages = 3)
        val viewer = openFromList("doc")
        val pdfView = viewer.findViewById<PDFView>(R.id.pdf_view)
        waitFor("the document") { pdfView.pageCount == 3 }
        assertEquals("doc", viewer.title)
        assertTrue(viewModel.getFileModelByPath(file.path).isRecent)
    }
}
