/*
 * Exercises the main screen's three file lists (device, recent and favorite) and its toolbar and
 * row menus against real PDFs in Robolectric storage: scanning, search, sort, grid layout,
 * favorites, recent history, rename, share, print, delete, the document picker and opening from
 * another app. Each test starts through the splash with startMain, then acts through views and
 * menus or directly on the shared view model. It waits with waitForTitles because the lists update
 * from background work. Row actions go through rowMenu, and dialogs are answered through the
 * dialog Robolectric last recorded.
 */
package com.weldator.pdf.reader

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miguelcatalan.materialsearchview.MaterialSearchView
import com.weldator.baseproject.utils.PreferencesUtils
import com.weldator.pdf.reader.activity.MainActivity
import com.weldator.pdf.reader.activity.PDFViewerActivity
import com.weldator.pdf.reader.activity.SplashActivity
import com.weldator.pdf.reader.adapter.FileItemAdapter
import com.weldator.pdf.reader.fragment.FileFragment
import com.weldator.pdf.reader.model.FileModel
import com.weldator.pdf.reader.utils.PdfUtils
import com.weldator.pdf.reader.utils.common.SortState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

class MainScreenTest : AppTest() {

    private fun toolbar(main: MainActivity) = main.findViewById<Toolbar>(R.id.toolbar)

    private fun menu(main: MainActivity, id: Int) = toolbar(main).menu.performIdentifierAction(id, 0)

    /**
     * The message argument is built once when waitFor is called, so a timeout reports the titles
     * from the start of the wait, not the last ones seen.
     */
    private fun waitForTitles(list: RecyclerView, expected: List<String>) =
        waitFor("titles $expected, have ${titles(list)}") { titles(list) == expected }

    /**
     * Clicks the row's menu icon, then fires the chosen item through the popup's listener, because
     * Robolectric shows no real popup to tap; the final idle runs work the item posted to the main
     * looper.
     */
    private fun rowMenu(list: RecyclerView, name: String, item: Int) {
        row(list, name).findViewById<View>(R.id.ic_func).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Acts on the most recent dialog; an optional text goes into the name field before the
     * positive or negative button is clicked.
     */
    private fun answerDialog(text: String? = null, positive: Boolean = true) {
        val dialog = ShadowDialog.getLatestDialog()
        text?.let { dialog.findViewById<EditText>(R.id.edt_input_name).setText(it) }
        dialog.findViewById<View>(if (positive) R.id.button_positive else R.id.button_negative).performClick()
    }

    /**
     * Consumes the next started activity, so each call sees a later intent; null means nothing has
     * been started yet, which keeps a waitFor polling.
     */
    private fun openedFile(main: Activity): FileModel? {
        val intent = shadowOf(main).nextStartedActivity ?: return null
        assertEquals(PDFViewerActivity::class.java.name, intent.component?.className)
        return intent.getSerializableExtra("FILE_MODEL") as FileModel?
    }

    @Test
    fun deviceTabKeepsStoredStateDropsGoneFilesAndShowsNoFile() {
        // b sits two folders down, so the scan must recurse to list it.
        val a = makePdf(File(storage(), "a.pdf"))
        val b = makePdf(File(storage(), "sub/dir/b.pdf"))
        val main = startMain()
        val device = tabList(main, 0)
        waitForTitles(device, listOf("a", "b"))
        val date = row(device, "a").findViewById<TextView>(R.id.tv_create_date).text.toString()
        // The subtitle is the size in B or KB, a bar, then a three-letter month, a two-digit day
        // and a four-digit year.
        assertTrue(date, date.matches(Regex("\\d[\\d.]* (B|KB) \\| \\w{3} \\d\\d, \\d{4}")))
        // a is marked as a favorite so the favorite tab can be checked after b is removed.
        viewModel.reactFavorite(viewModel.getFileModelByPath(a.path))

        b.delete()
        // migrateFileData is run directly and awaited; after it, the deleted b must leave the
        // device list while a keeps its favorite.
        runBlocking { viewModel.migrateFileData() }
        waitForTitles(device, listOf("a"))
        waitForTitles(tabList(main, 2), listOf("a"))

        a.delete()
        runBlocking { viewModel.migrateFileData() }
        val noFile = tabView(main, 0).findViewById<View>(R.id.no_file)
        // With no file left, the device tab shows its no-file view.
        waitFor("the no-file view") { noFile.visibility == View.VISIBLE }
    }

    @Test
    fun searchFiltersTheListsAndClosingShowsAll() {
        makePdf(File(storage(), "report.pdf"))
        makePdf(File(storage(), "invoice.pdf"))
        val main = startMain()
        val device = tabList(main, 0)
        waitForTitles(device, listOf("invoice", "report"))
        // menu() triggers the toolbar item as if it had been tapped.
        menu(main, R.id.action_search)
        val searchView = main.findViewById<MaterialSearchView>(R.id.search_view)
        assertEquals(View.VISIBLE, searchView.visibility)
        // The search box is taken as the first EditText inside the search view.
        val input = descendants(searchView).filterIsInstance<EditText>().first()
        input.setText("port")
        waitForTitles(device, listOf("report"))
        // The close button is taken by position, as the second child of the input's parent in the
        // search view's layout.
        val close = (input.parent as android.view.ViewGroup).getChildAt(1)
        close.performClick()
        assertEquals(View.GONE, searchView.visibility)
        waitForTitles(device, listOf("invoice", "report"))
        // Lists whose views are gone stop following the search
        val lists = main.supportFragmentManager.fragments.filterIsInstance<FileFragment>()
        // Detaching every FileFragment destroys their views; after that, nothing may still observe
        // the search text.
        main.supportFragmentManager.beginTransaction().apply { lists.forEach { detach(it) } }.commitNow()
        assertFalse(viewModel.searchCharObservable.hasObservers())
    }

    @Test
    fun sortOrdersTheDeviceListChecksTheMenuAndIsKept() {
        // Page counts give distinct file sizes: a with 3 pages is the largest, then c, then b, so
        // SIZE_DESC lists a, c, b.
        makePdf(File(storage(), "a.pdf"), pages = 3)
        makePdf(File(storage(), "b.pdf"), pages = 1)
        makePdf(File(storage(), "c.pdf"), pages = 2)
        // Stored before the start so the main screen reads it at launch and checks the matching
        // menu items.
        PreferencesUtils.putInteger("sort_state", SortState.SIZE_DESC.value)
        val main = startMain()
        val device = tabList(main, 0)
        waitForTitles(device, listOf("a", "c", "b"))
        val menu = toolbar(main).menu
        assertTrue(menu.findItem(R.id.sort_by_size).isChecked && menu.findItem(R.id.descending).isChecked)

        // Ascending keeps size as the key and reverses the order to b, c, a.
        menu(main, R.id.ascending)
        waitForTitles(device, listOf("b", "c", "a"))
        // Switching the key to name and then the direction to descending gives c, b, a and stores
        // NAME_DESC.
        menu(main, R.id.sort_by_name)
        menu(main, R.id.descending)
        waitForTitles(device, listOf("c", "b", "a"))
        assertEquals(SortState.NAME_DESC.value, PreferencesUtils.getInteger("sort_state", -1))
        assertTrue(menu.findItem(R.id.sort_by_name).isChecked)
    }

    @Test
    fun gridOfColumnsShowsThumbnailsAndListComesBack() {
        val file = makePdf(File(storage(), "a.pdf"))
        // A stored column count of 2 makes the device list open as a two-column grid.
        PreferencesUtils.putInteger("layout_column", 2)
        val main = startMain()
        val device = tabList(main, 0)
        waitForTitles(device, listOf("a"))
        assertEquals(2, (device.layoutManager as GridLayoutManager).spanCount)

        // Three columns changes the span count, saves 3 and swaps the menu so list view is offered
        // and grid is hidden.
        menu(main, R.id.action_three_columns)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(3, (device.layoutManager as GridLayoutManager).spanCount)
        assertEquals(3, PreferencesUtils.getInteger("layout_column", 1))
        val menu = toolbar(main).menu
        assertTrue(menu.findItem(R.id.action_list_view).isVisible)
        assertFalse(menu.findItem(R.id.action_grid).isVisible)
        // The thumbnail file is already on disk; the image view fills in later, hence the wait.
        assertTrue(PdfUtils.isThumbnailPresent(app, file.path))
        waitFor("the thumbnail") { row(device, "a").findViewById<ImageView>(R.id.thumbnail).drawable != null }
        // A row that shows a file without a thumbnail drops the one it showed before
        val b = makePdf(File(storage(), "b.pdf"))
        runBlocking { viewModel.migrateFileData() }
        waitForTitles(device, listOf("a", "b"))
        // Deleting b's thumbnail file leaves b without one.
        File(PdfUtils.getThumbnailPath(app, b.path)).delete()
        val rowA = row(device, "a")
        (device.adapter as FileItemAdapter).onBindViewHolder(device.getChildViewHolder(rowA) as FileItemAdapter.ViewHolder, 1)
        assertNull(rowA.findViewById<ImageView>(R.id.thumbnail).drawable)

        // Back in list view, the layout manager is no longer a grid and the rows carry the file
        // icon.
        menu(main, R.id.action_list_view)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(device.layoutManager is GridLayoutManager)
        assertFalse(menu.findItem(R.id.action_list_view).isVisible)
        assertTrue(menu.findItem(R.id.action_grid).isVisible)
        assertTrue(row(device, "a").findViewById<View>(R.id.file_icon) != null)
    }

    @Test
    fun starAddsToFavoritesAndTakesOff() {
        makePdf(File(storage(), "a.pdf"))
        val main = startMain()
        val device = tabList(main, 0)
        val favorites = tabList(main, 2)
        waitForTitles(device, listOf("a"))
        // The lambda looks the row up again on each call because rebinding may place the star in a
        // different view.
        val star = { row(device, "a").findViewById<ImageView>(R.id.iv_favorite) }
        star().performClick()
        waitForTitles(favorites, listOf("a"))
        // createdFromResId tells which drawable resource the star was last set from.
        waitFor("the filled star") { shadowOf(star().drawable).createdFromResId == R.drawable.ic_favorite_fill }
        star().performClick()
        waitForTitles(favorites, emptyList())
        waitFor("the empty star") { shadowOf(star().drawable).createdFromResId == R.drawable.ic_favorite }
    }

    @Test
    fun openingMarksRecentNewestFirstAndClearRecentEmptiesIt() {
        val a = makePdf(File(storage(), "a.pdf"))
        makePdf(File(storage(), "b.pdf"))
        val main = startMain()
        val device = tabList(main, 0)
        val recent = tabList(main, 1)
        waitForTitles(device, listOf("a", "b"))
        // Opening b and then a must put a first in recent; the short sleep keeps the two open
        // times from being equal.
        row(device, "b").performClick()
        waitFor("b to open") { openedFile(main)?.name == "b" }
        Thread.sleep(5)
        row(device, "a").performClick()
        waitFor("a to open") { openedFile(main)?.path == a.path }
        waitForTitles(recent, listOf("a", "b"))

        // Clearing recent empties only that tab, and the device list keeps both files.
        menu(main, R.id.clear_recent)
        waitForTitles(recent, emptyList())
        waitForTitles(device, listOf("a", "b"))
    }

    @Test
    fun renameKeepsPdfAndRefusesAnEmptyOrTakenName() {
        makePdf(File(storage(), "a.pdf"))
        makePdf(File(storage(), "b.pdf"))
        val main = startMain()
        val device = tabList(main, 0)
        waitForTitles(device, listOf("a", "b"))
        // The rename keeps the .pdf extension on disk: a.pdf becomes renamed.pdf, which sorts
        // after b.
        rowMenu(device, "a", R.id.rename)
        answerDialog("renamed")
        waitForTitles(device, listOf("b", "renamed"))
        assertEquals(app.getString(R.string.rename_successful), ShadowToast.getTextOfLatestToast())
        assertTrue(File(storage(), "renamed.pdf").exists() && !File(storage(), "a.pdf").exists())

        // A name already taken (b) and a blank name are both refused with the unsuccessful toast,
        // and the file keeps its name.
        for (name in listOf("b", " ")) {
            rowMenu(device, "renamed", R.id.rename)
            answerDialog(name)
            assertEquals(app.getString(R.string.rename_unsuccessful), ShadowToast.getTextOfLatestToast())
        }
        assertTrue(File(storage(), "renamed.pdf").exists())
        waitForTitles(device, listOf("b", "renamed"))
    }

    @Test
    fun shareSendsAContentUriAndLocationToastsThePath() {
        val a = makePdf(File(storage(), "a.pdf"))
        val main = startMain()
        val device = tabList(main, 0)
        waitForTitles(device, listOf("a"))
        // Sharing must send a content URI under the app's FileProvider authority, typed as PDF.
        rowMenu(device, "a", R.id.share)
        val send = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.weldator.pdf.reader.files.provider", uri.authority)

        // Location shows the file's full path as a toast.
        rowMenu(device, "a", R.id.location)
        assertEquals(a.path, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun printRefusesAProtectedFile() {
        // locked.pdf needs a user password to open, unlike open.pdf.
        makePdf(File(storage(), "locked.pdf"), password = "secret")
        makePdf(File(storage(), "open.pdf"))
        val main = startMain()
        val device = tabList(main, 0)
        waitForTitles(device, listOf("locked", "open"))
        rowMenu(device, "open", R.id.print)
        // No toast at all has been shown after printing the unprotected file; only the protected
        // one is refused with a message.
        assertNull(ShadowToast.getTextOfLatestToast())
        rowMenu(device, "locked", R.id.print)
        assertEquals(app.getString(R.string.file_has_password), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteAsksFirstAndCancelKeepsTheFile() {
        val a = makePdf(File(storage(), "a.pdf"))
        makePdf(File(storage(), "b.pdf"))
        val main = startMain()
        val device = tabList(main, 0)
        waitForTitles(device, listOf("a", "b"))
        rowMenu(device, "a", R.id.delete)
        answerDialog(positive = false)
        assertTrue(a.exists())
        rowMenu(device, "a", R.id.delete)
        answerDialog()
        waitForTitles(device, listOf("b"))
        assertFalse(a.exists())
        assertEquals(app.getString(R.string.delete_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun browseOpensThePickedPdfAsStoredFileByNameOrUri() {
        val a = makePdf(File(storage(), "a.pdf"))
        val main = startMain()
        waitForTitles(tabList(main, 0), listOf("a"))
        // A file URI maps to the stored file, a content URI whose last segment is a known file
        // name maps to that file, and an unknown name has no FileModel and is passed on by its
        // URI.
        val picked = listOf(
            Uri.fromFile(a) to a.path,
            Uri.parse("content://some.provider/files/a.pdf") to a.path,
            Uri.parse("content://some.provider/files/other.pdf") to null
        )
        for ((uri, path) in picked) {
            main.findViewById<View>(R.id.fab).performClick()
            // Consuming the picker request lets each loop round see a fresh one.
            val pick = shadowOf(main).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
            assertEquals("application/pdf", pick.intent.type)
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
            // peek waits without consuming, so the viewer intent is still there to read on the
            // next line.
            waitFor("the viewer") { shadowOf(main).peekNextStartedActivity() != null }
            val viewer = shadowOf(main).nextStartedActivity
            assertEquals(path, (viewer.getSerializableExtra("FILE_MODEL") as FileModel?)?.path)
            if (path == null) assertEquals(uri, viewer.getParcelableExtra<Uri>("FILE_URI"))
        }
    }

    @Test
    fun aPdfFromAnotherAppOpensInTheViewer() {
        val a = makePdf(File(storage(), "a.pdf"))
        grantStorage()
        // An ACTION_VIEW intent sent to the splash, as another app would send it, must end with
        // the viewer opening that stored file.
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(a)).setClass(app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        waitFor("the splash to close") { splash.isFinishing }
        assertEquals(a.path, openedFile(splash)?.path)
    }
}
