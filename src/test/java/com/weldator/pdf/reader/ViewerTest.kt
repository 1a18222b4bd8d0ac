/*
 * Exercises the PDF viewer under Robolectric, from opening a file through each toolbar action. A
 * file is opened in one of two ways. One is a click on a row of the main screen's first tab, with
 * the viewer built from the intent main started. The other is a VIEW intent to the splash screen,
 * as another app would send. Dialogs are answered through the latest dialog Robolectric saw.
 * controller holds the viewer last opened from the list, so a test can close it and check what
 * closing stored.
 */
package com.weldator.pdf.reader

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem
import com.weldator.baseproject.utils.PreferencesUtils
import com.weldator.pdf.reader.activity.MainActivity
import com.weldator.pdf.reader.adapter.FileItemAdapter
import com.weldator.pdf.reader.activity.PDFViewerActivity
import com.weldator.pdf.reader.activity.SplashActivity
import com.weldator.pdf.reader.activity.TableContentsActivity
import com.weldator.pdf.reader.dialog.GoToPageDialog
import com.weldator.pdf.reader.dialog.InputPasswordDialog
import com.weldator.pdf.reader.database.repository.FileRepository
import com.weldator.pdf.reader.model.FileModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class ViewerTest : AppTest() {

    /**
     * Started on a test's first openFromList and reused afterwards, so later openings and the list
     * checks after a viewer closes all go through the same main screen.
     */
    private lateinit var main: MainActivity
    /**
     * Set only by openFromList; a viewer opened through the splash screen is not held here, so
     * pause().stop().destroy() reaches the last viewer opened from the list.
     */
    private lateinit var controller: ActivityController<PDFViewerActivity>

    /**
     * Rows are titled without the extension, so doc.pdf is found as doc. The viewer is built from
     * the exact intent main started, extras included. Reading nextStartedActivity also removes it,
     * so a second call waits for a new start.
     */
    private fun openFromList(name: String): PDFViewerActivity {
        if (!::main.isInitialized) main = startMain()
        val list = tabList(main, 0)
        waitFor("the file in the list") { titles(list).contains(name) }
        row(list, name).performClick()
        waitFor("the viewer to start") { shadowOf(main).peekNextStartedActivity() != null }
        controller = Robolectric.buildActivity(PDFViewerActivity::class.java, shadowOf(main).nextStartedActivity)
        return controller.setup().visible().get()
    }

    private fun isStored(path: String) = GlobalContext.get().get<FileRepository>().getFileByPath(path) != null

    /** As another app opens it: a VIEW intent to the splash screen, which starts the viewer. */
    private fun openFromAnotherApp(uri: Uri): PDFViewerActivity {
        // setClass aims the intent at the splash screen and keeps the VIEW action, with the Uri as
        // data.
        val intent = Intent(Intent.ACTION_VIEW, uri).setClass(app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        waitFor("the viewer to start") { shadowOf(splash).peekNextStartedActivity() != null }
        return startFrom(splash, PDFViewerActivity::class.java)
    }

    /** The table of contents' lists: 0 contents, 1 bookmarks. */
    private fun lists(table: TableContentsActivity) =
        table.supportFragmentManager.fragments.map { it.requireView().findViewById<RecyclerView>(R.id.rcv_files) }

    private fun pdfView(viewer: PDFViewerActivity) = viewer.findViewById<PDFView>(R.id.pdf_view)

    /**
     * Passes once the view reports the expected page count, which tells the test that the
     * document, or its reload, has finished loading.
     */
    private fun loaded(viewer: PDFViewerActivity, pages: Int): PDFView {
        val pdfView = pdfView(viewer)
        waitFor("the document") { pdfView.pageCount == pages }
        return pdfView
    }

    /**
     * performIdentifierAction runs the item as if it had been picked, without opening the menu, so
     * overflow items work too.
     */
    private fun menu(viewer: PDFViewerActivity, id: Int) {
        viewer.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
    }

    private fun menuItem(viewer: PDFViewerActivity, id: Int) = viewer.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    /**
     * Types into the given field of the latest dialog and presses its positive or negative button.
     * It returns the dialog, so a caller can check whether it stayed open.
     */
    private fun answer(edit: Int, text: String, positive: Boolean = true): android.app.Dialog {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(edit).setText(text)
        dialog.findViewById<View>(if (positive) R.id.button_positive else R.id.button_negative).performClick()
        return dialog
    }

    @Test
    fun opensAStoredFileFromTheList() {
        val file = makePdf(File(storage(), "doc.pdf"), pages = 3)
        val viewer = openFromList("doc")
        loaded(viewer, 3)
        // The title drops the .pdf extension.
        assertEquals("doc", viewer.title)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(viewModel.getFileModelByPath(file.path).isRecent)
    }

    @Test
    fun opensAUriThatIsNoStoredFile() {
        val file = makePdf(File(app.filesDir, "shared.pdf"), pages = 2)
        val viewer = openFromAnotherApp(Uri.fromFile(file))
        loaded(viewer, 2)
        assertEquals("shared", viewer.title)
    }

    @Test
    fun aProtectedFileAsksUntilTheRightPasswordAndCancelCloses() {
        makePdf(File(storage(), "locked.pdf"), pages = 2, password = "secret")
        val viewer = openFromList("locked")
        waitFor("the password dialog") { ShadowDialog.getLatestDialog() is InputPasswordDialog }
        val first = answer(R.id.edt_input_password, "wrong")
        // The latest dialog stays the first one until the wrong password is handled, so only a new
        // dialog instance shows that the viewer asked again.
        waitFor("the password dialog again") { ShadowDialog.getLatestDialog().let { it is InputPasswordDialog && it !== first } }
        answer(R.id.edt_input_password, "secret")
        loaded(viewer, 2)
        // Even once it is unlocked, a password-protected file is refused for printing, with a
        // toast.
        menu(viewer, R.id.print)
        assertEquals(app.getString(R.string.file_has_password), ShadowToast.getTextOfLatestToast())

        val again = openFromList("locked")
        waitFor("the password dialog") { ShadowDialog.getLatestDialog() is InputPasswordDialog && !again.isFinishing }
        // Cancelling the prompt with nothing typed closes the viewer.
        answer(R.id.edt_input_password, "", positive = false)
        assertTrue(again.isFinishing)
    }

    @Test
    fun jumpToPageTakesOneToPageCountOnly() {
        makePdf(File(storage(), "doc.pdf"), pages = 4)
        val viewer = openFromList("doc")
        val pdfView = loaded(viewer, 4)
        menu(viewer, R.id.jump_to_page)
        // For four pages, an empty entry, 0 and 5 are each refused. The dialog stays open, and the
        // field shows the error with 4 as the page count.
        for (refused in listOf("", "0", "5")) {
            val dialog = answer(R.id.edt_page_number, refused)
            assertTrue(dialog is GoToPageDialog && dialog.isShowing)
            assertEquals(app.getString(R.string.error_page_number, 4), dialog.findViewById<EditText>(R.id.edt_page_number).error)
        }
        val dialog = answer(R.id.edt_page_number, "3")
        assertFalse(dialog.isShowing)
        // Typed page numbers count from 1 and currentPage counts from 0, so 3 lands on index 2.
        waitFor("page 3") { pdfView.currentPage == 2 }
    }

    @Test
    fun bookmarkIsAddedThenRemovedAndStored() {
        val file = makePdf(File(storage(), "doc.pdf"), pages = 2)
        val viewer = openFromList("doc")
        loaded(viewer, 2)
        // On a page with no bookmark, the item asks for a name; the bookmark is stored for page
        // index 0, the page shown after loading.
        menu(viewer, R.id.bookmark)
        answer(R.id.edt_input_name, "Intro")
        assertEquals(app.getString(R.string.bookmark_added), ShadowToast.getTextOfLatestToast())
        waitFor("the stored bookmark") { viewModel.getFileModelByPath(file.path).bookmarks.map { it.page to it.des } == listOf(0 to "Intro") }
        // A second press on the same page removes the bookmark without a dialog.
        menu(viewer, R.id.bookmark)
        assertEquals(app.getString(R.string.remove_bookmark), ShadowToast.getTextOfLatestToast())
        waitFor("the removal stored") { viewModel.getFileModelByPath(file.path).bookmarks.isEmpty() }
    }

    @Test
    fun tableOfContentsListsOutlineAndBookmarksAndJumps() {
        // The outline items point at page indexes 1, 2 and 4, with Section 1.1 nested under
        // Chapter 1. The contents list shows the nested item flat, right after its parent.
        makePdf(File(storage(), "book.pdf"), pages = 5) { document ->
            val outline = PDDocumentOutline()
            fun item(title: String, page: Int) = PDOutlineItem().apply {
                this.title = title
                destination = PDPageFitDestination().apply { this.page = document.getPage(page) }
            }
            outline.addLast(item("Chapter 1", 1).apply { addLast(item("Section 1.1", 2)) })
            outline.addLast(item("Chapter 2", 4))
            document.documentCatalog.documentOutline = outline
        }
        makePdf(File(storage(), "plain.pdf"), pages = 1)
        val viewer = openFromList("book")
        val pdfView = loaded(viewer, 5)
        menu(viewer, R.id.bookmark)
        answer(R.id.edt_input_name, "Start")
        waitFor("the bookmark stored") { viewModel.getFileModelByPath(File(storage(), "book.pdf").path).bookmarks.isNotEmpty() }

        menu(viewer, R.id.table_of_contents)
        val table = startFrom(viewer, TableContentsActivity::class.java)
        val lists = lists(table)
        waitFor("the outline") { titles(lists[0]) == listOf("Chapter 1", "Section 1.1", "Chapter 2") }
        assertEquals(listOf("Contents", "Bookmark"), (0..1).map { table.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(it)!!.text })
        waitFor("the bookmarks") { titles(lists[1]) == listOf("Start") }
        // Picking Chapter 2 closes the table and moves the viewer to that chapter's target, page
        // index 4.
        row(lists[0], "Chapter 2").performClick()
        assertTrue(table.isFinishing)
        waitFor("page 5") { pdfView.currentPage == 4 }

        val plain = openFromList("plain")
        loaded(plain, 1)
        menu(plain, R.id.table_of_contents)
        val empty = startFrom(plain, TableContentsActivity::class.java)
        // A document with no outline gives an empty contents list.
        val contents = lists(empty)[0]
        waitFor("the empty outline") { contents.adapter?.itemCount == 0 }

        val shared = File(storage(), "book.pdf").copyTo(File(app.filesDir, "shared.pdf"))
        // A content Uri from the app's FileProvider; its authority must match the provider the app
        // declares.
        val uri = FileProvider.getUriForFile(app, "${app.packageName}.files.provider", shared)
        val fromUri = openFromAnotherApp(uri)
        loaded(fromUri, 5)
        menu(fromUri, R.id.table_of_contents)
        val uriLists = lists(startFrom(fromUri, TableContentsActivity::class.java))
        waitFor("the outline of the uri") { titles(uriLists[0]) == listOf("Chapter 1", "Section 1.1", "Chapter 2") }
        // The copy opened by Uri shows the same outline but no bookmarks, even though the stored
        // book.pdf has one.
        assertEquals(0, uriLists[1].adapter?.itemCount)
    }

    @Test
    fun orientationSwitchesSwipingAndIsKept() {
        makePdf(File(storage(), "doc.pdf"), pages = 2)
        val viewer = openFromList("doc")
        val pdfView = loaded(viewer, 2)
        // Pages swipe vertically by default. The menu item reloads them horizontally, saves
        // viewer_orientation as true and retitles itself to offer vertical swiping.
        assertTrue(pdfView.isSwipeVertical)
        menu(viewer, R.id.orientation)
        waitFor("the horizontal reload") { !pdfView.isSwipeVertical && pdfView.pageCount == 2 }
        assertTrue(PreferencesUtils.getBoolean("viewer_orientation", false))
        assertEquals(app.getString(R.string.swipe_vertical), menuItem(viewer, R.id.orientation).title)
    }

    @Test
    fun nightModeFromTheViewerFlipsTheSetting() {
        makePdf(File(storage(), "doc.pdf"))
        val viewer = openFromList("doc")
        loaded(viewer, 1)
        menu(viewer, R.id.night_mode)
        assertTrue(androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getBoolean("prefs_night_mode_enabled", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(R.drawable.ic_sun, shadowOf(menuItem(viewer, R.id.night_mode).icon).createdFromResId)
    }

    @Test
    fun deleteAndShareFromTheViewer() {
        val file = makePdf(File(storage(), "doc.pdf"))
        val viewer = openFromList("doc")
        loaded(viewer, 1)
        menu(viewer, R.id.share)
        assertEquals(Intent.ACTION_SEND, shadowOf(viewer).nextStartedActivity.action)
        menu(viewer, R.id.delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        assertTrue(viewer.isFinishing)
        assertFalse(file.exists())
        assertEquals(app.getString(R.string.delete_successfully), ShadowToast.getTextOfLatestToast())
        waitFor("the row gone") { !isStored(file.path) }
        // Closing the viewer after the delete must not store the file's row again, and the checks
        // after the later write confirm that it did not.
        controller.pause().stop().destroy()
        // Room writes one at a time, so once a later write is stored, any write from closing the viewer is too
        viewModel.updateFile(FileModel(makePdf(File(storage(), "later.pdf"))))
        waitFor("the later write") { isStored(File(storage(), "later.pdf").path) }
        assertFalse(isStored(file.path))

        // A document from another app is no stored file: nothing is deleted, and the viewer stays
        val shared = makePdf(File(app.filesDir, "shared.pdf"))
        val fromUri = openFromAnotherApp(FileProvider.getUriForFile(app, "${app.packageName}.files.provider", shared))
        loaded(fromUri, 1)
        // The toasts are counted rather than read, because the latest toast is still the earlier
        // delete message.
        val toasts = ShadowToast.shownToastCount()
        menu(fromUri, R.id.delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        assertFalse(fromUri.isFinishing)
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun settingsRememberPageKeepAwakeAndFullScreen() {
        val settings = androidx.preference.PreferenceManager.getDefaultSharedPreferences(app)
        // commit writes at once, before the viewer opens and reads these settings.
        settings.edit().putBoolean("prefs_remember_last_page", true).putBoolean("prefs_stay_awake", false)
            .putBoolean("prefs_auto_full_screen", true).commit()
        makePdf(File(storage(), "doc.pdf"), pages = 4)
        val viewer = openFromList("doc")
        val pdfView = loaded(viewer, 4)
        // With stay-awake off, the page view does not keep the screen on, and auto full screen
        // starts with the toolbar hidden.
        assertFalse(pdfView.keepScreenOn)
        val toolbar = viewer.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(View.GONE, toolbar.visibility)
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, make a tap, and the tap brings the
        // toolbar back.
        pdfView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        pdfView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100f, 100f, 0))
        waitFor("the toolbar back") { toolbar.visibility == View.VISIBLE }

        // jumpTo takes a page index, so 2 is the third page.
        pdfView.jumpTo(2)
        waitFor("page 3") { pdfView.currentPage == 2 }
        // Closing the viewer with remember-last-page on stores index 2 for doc.
        controller.pause().stop().destroy()
        // The list opens the model it holds, which Room refreshes after the store
        waitFor("the last page stored and listed") { (tabList(main, 0).adapter as FileItemAdapter).list.any { it.name == "doc" && it.lastPage == 2 } }
        val again = pdfView(openFromList("doc"))
        waitFor("the document at page 3") { again.pageCount == 4 && again.currentPage == 2 }
    }
}
