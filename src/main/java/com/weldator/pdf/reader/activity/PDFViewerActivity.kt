/*
 * Shows one PDF, opened either from a FileModel or from a Uri that the companion start methods put
 * into the launching intent. initData reads the viewer preferences and the intent extras, then
 * displayPdfViewer builds the viewer and opens a progress dialog that the load, error or
 * page-error callbacks dismiss. Every page change is stored in currentPage, which drives bookmarks
 * and is the starting page when a menu toggle or a password reloads the document. When the
 * activity is destroyed, it is saved back as the model's lastPage. The inflated options menu is
 * cached so the toggles can update their own titles and icons.
 */
package com.weldator.pdf.reader.activity

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.MenuCompat
import androidx.fragment.app.FragmentActivity
import com.weldator.baseproject.utils.PreferencesUtils
import com.weldator.pdf.reader.PdfBaseActivity
import com.weldator.pdf.reader.R
import com.weldator.pdf.reader.customViews.CustomScrollHandle
import com.weldator.pdf.reader.databinding.ActivityPdfDetailsBinding
import com.weldator.pdf.reader.dialog.GoToPageDialog
import com.weldator.pdf.reader.dialog.InputNameDialog
import com.weldator.pdf.reader.dialog.InputPasswordDialog
import com.weldator.pdf.reader.model.Bookmark
import com.weldator.pdf.reader.model.FileModel
import com.weldator.pdf.reader.utils.PdfUtils
import com.weldator.pdf.reader.viewmodel.MainViewModel
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.shockwave.pdfium.PdfPasswordException
import org.apache.commons.io.FilenameUtils
import org.koin.android.ext.android.inject
import java.io.File

class PDFViewerActivity : PdfBaseActivity<ActivityPdfDetailsBinding>() {

    /**
     * Set only by the FILE_URI extra; a document opened this way has no FileModel, so bookmark,
     * delete, share and print do nothing.
     */
    private var fileUri: Uri? = null
    private var dialog: ProgressDialog? = null
    /**
     * Empty until the user answers the password prompt in onError, then passed to every later load
     * of the same document.
     */
    private var password: String = ""
    private var hasPassword = false
    private var fileModel: FileModel? = null
    private var isHorizontal: Boolean = false
    private var nightModeEnable = false
    private var stayAwake = false
    /**
     * Zero-based page index, kept current by onPageChanged and used as the default page on every
     * reload.
     */
    private var currentPage = 0
    /**
     * Null until onCreateOptionsMenu runs; the update methods use safe calls, so they do nothing
     * before then.
     */
    private var menu: Menu? = null
    private val viewModel by inject<MainViewModel>()

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.pdfView.setBackgroundResource(R.color.line_color)
        // With auto full screen on, the toolbar starts hidden and a tap in onTap brings it back.
        if (sharedPrefs.getBoolean("prefs_auto_full_screen", false)){
            binding.toolbar.visibility = View.GONE
        }
    }

    override fun initData() {
        isHorizontal = PreferencesUtils.getBoolean("viewer_orientation", false)
        nightModeEnable = sharedPrefs.getBoolean("prefs_night_mode_enabled", false)
        // Unlike the other preferences, this one defaults to true, so the screen stays on unless
        // the user turned it off.
        stayAwake = sharedPrefs.getBoolean("prefs_stay_awake", true)
        val rememberPage = sharedPrefs.getBoolean("prefs_remember_last_page", false)
        binding.pdfView.keepScreenOn = stayAwake
        intent.getSerializableExtra(FILE_MODEL_KEY)?.let {
            fileModel = it as FileModel
            fileModel?.let { model ->
                viewModel.reactRecentFile(model)
                // Without the remember-page preference, currentPage stays 0 and the document opens
                // on its first page.
                if (rememberPage){
                    currentPage = model.lastPage
                }
            } ?: run {
                menu?.findItem(R.id.share)?.isVisible = false
            }
            displayPdfViewer()
        }
        intent.getParcelableExtra<Uri?>(FILE_URI_KEY)?.let {
            fileUri = it
            displayPdfViewer()
        }
    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        // A value of 0 or more is a one-shot jump request; it is reset to -1 so the same page is
        // not jumped to again on a later redelivery.
        viewModel.openPageLiveData.observe(this) {
            if (it >= 0) {

                binding.pdfView.jumpTo(it)
                viewModel.openPageLiveData.postValue(-1)
            }
        }
    }

    /**
     * The title and icon name the mode the toggle switches to: in horizontal mode the item offers
     * vertical swiping, and the reverse.
     */
    private fun updateOrientationMenu() {
        menu?.findItem(R.id.orientation)?.title =
            if (isHorizontal) resources.getString(R.string.swipe_vertical) else resources.getString(
                R.string.swipe_horizontal
            )
        menu?.findItem(R.id.orientation)?.setIcon(if (isHorizontal) R.drawable.ic_swipe_vertical else R.drawable.ic_swipe_horizontal)
    }

    private fun updateNightModeMenu() {
        menu?.findItem(R.id.night_mode)?.setIcon(if (nightModeEnable) R.drawable.ic_sun else R.drawable.ic_night)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_details, menu)
        MenuCompat.setGroupDividerEnabled(menu, true)
        // MenuBuilder is the concrete menu type that can show icons next to overflow items, which
        // the plain Menu interface does not expose.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        this.menu = menu
        updateOrientationMenu()
        updateNightModeMenu()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Toggles a bookmark on currentPage: the first bookmark with that page index is
            // removed, otherwise the user is asked for a title and a new one is added, and either
            // change is saved through updateFile.
            R.id.bookmark -> {
                fileModel?.let {

                    // find bookmark at page
                    val bookmark = it.bookmarks.find { page -> page.page == currentPage }
                    if (bookmark != null) {

                        // delete bookmark
                        it.bookmarks.remove(bookmark)
                        viewModel.updateFile(it)

                        // show toast
                        toast(resources.getString(R.string.remove_bookmark))
                    } else {

                        // enter bookmark title
                        val message = resources.getString(R.string.enter_title)
                        InputNameDialog.ExtendBuilder(this@PDFViewerActivity)
                            .setFileName(message)
                            .setTitle(resources.getString(R.string.add_bookmark))
                            .setMessage(resources.getString(R.string.enter_title))
                            .onSetNegativeButton(resources.getString(R.string.cancel))
                            .onSetPositiveButton(resources.getString(R.string.ok)) { _, data ->

                                // new bookmark
                                val bookmarkTitle = data["input_name"] as String
                                // The page and time are read when OK is pressed, so the bookmark
                                // records the page being viewed at that moment.
                                val newBookmark = Bookmark(
                                    page = currentPage,
                                    timeSave = System.currentTimeMillis(),
                                    des = bookmarkTitle
                                )

                                // add to current file
                                it.bookmarks.add(newBookmark)

                                // update file
                                viewModel.updateFile(it)

                                // show toast
                                toast(resources.getString(R.string.bookmark_added))
                            }
                            .build().show()
                    }

                }
            }
            R.id.jump_to_page -> goPage()
            // The new orientation is saved before the reload, so it persists across launches; the
            // reload reopens at currentPage.
            R.id.orientation -> {
                isHorizontal = !isHorizontal
                PreferencesUtils.putBoolean("viewer_orientation", isHorizontal)
                displayPdfViewer()
                updateOrientationMenu()
            }
            R.id.night_mode -> {
                changeTheme()
                // The night-mode state is read back from preferences after changeTheme instead of
                // being flipped locally, so the stored value decides the reload.
                nightModeEnable = sharedPrefs.getBoolean("prefs_night_mode_enabled", false)
                displayPdfViewer()
                updateNightModeMenu()
            }

            R.id.table_of_contents -> {
                // Takes the model's path, otherwise the Uri string, and passes the current
                // password along so the contents screen can open an encrypted file.
                val pdfPath = fileModel?.path ?: fileUri?.toString() ?: ""
                TableContentsActivity.start(this, pdfPath, password)
            }
            R.id.delete -> {
                val title = resources.getString(R.string.permanently_delete_file)
                val message = resources.getString(
                    R.string.permanently_delete_file
                ).format(fileModel?.name)
                showDialogConfirm(title, message) {
                    fileModel?.let {
                        viewModel.deleteFile(it)
                        // Clearing the model before finish stops onDestroy from writing lastPage
                        // back for the file just deleted.
                        fileModel = null
                        toast(resources.getString(R.string.delete_successfully))
                        finish()
                    }
                }
            }

            R.id.share -> {
                fileModel?.let {
                    shareFile(it)
                }
            }

            R.id.print ->{
                fileModel?.let {
                    // Printing is offered only for files PdfUtils reports as unencrypted;
                    // encrypted ones get a toast instead.
                    if (!PdfUtils.isPDFEncrypted(it.path)) {
                        printPdf(it)
                    } else {
                        toast(resources.getString(R.string.file_has_password))
                    }

                }
            }
        }

        // Returns true for every item, including ids not matched above.
        return true
    }


    /**
     * Each load opens a new progress dialog, which onLoadComplete, onError or onPageError
     * dismisses. For a Uri, the title is the base name of its path, so "/docs/report.pdf" shows as
     * "report".
     */
    private fun displayPdfViewer() {
        fileModel?.let {
            title = it.name
            displayFromFile(it.file, currentPage, isHorizontal, nightModeEnable, password)
            dialog = ProgressDialog.show(this, "", "Loading. Please wait...", true)
        }
        fileUri?.let {
            title = FilenameUtils.getBaseName(it.path)
            displayFromUri(it, currentPage, isHorizontal, nightModeEnable, password)
            dialog = ProgressDialog.show(this, "", "Loading. Please wait...", true)
        }
    }

    private fun displayFromFile(
        file: File,
        pageNumber: Int,
        isHorizontal: Boolean,
        nightModeEnable: Boolean, password: String
    ) {
        // Horizontal mode turns on auto spacing, page fling and page snap, so pages move one at a
        // time; vertical mode scrolls continuously. FitPolicy.BOTH with fitEachPage fits each page
        // within the view in both directions.
        binding.pdfView.fromFile(file)
            .password(password)
            .defaultPage(pageNumber)
            .onPageChange(this::onPageChanged)
            .swipeHorizontal(isHorizontal)
            .enableAnnotationRendering(true)
            .spacing(5)
            .autoSpacing(isHorizontal)
            .onLoad(this::onLoadComplete)
            .onError(this::onError)
            .onTap(this::onTap)
            .onPageError(this::onPageError)
            .pageFling(isHorizontal)
            .pageSnap(isHorizontal)
            .nightMode(nightModeEnable)
            .scrollHandle(CustomScrollHandle(this))
            .pageFitPolicy(FitPolicy.BOTH)
            .fitEachPage(true)
            .load()
    }

    private fun displayFromUri(
        uri: Uri,
        pageNumber: Int,
        isHorizontal: Boolean,
        nightModeEnable: Boolean, password: String
    ) {
        // Same configuration as displayFromFile with a Uri source; a change to one builder chain
        // needs the same change in the other.
        binding.pdfView.fromUri(uri)
            .password(password)
            .defaultPage(pageNumber)
            .onPageChange(this::onPageChanged)
            .swipeHorizontal(isHorizontal)
            .enableAnnotationRendering(true)
            .spacing(5)
            .autoSpacing(isHorizontal)
            .onTap(this::onTap)
            .onPageError(this::onPageError)
            .onLoad(this::onLoadComplete)
            .onError(this::onError)
            .pageFling(isHorizontal)
            .pageSnap(isHorizontal)
            .nightMode(nightModeEnable)
            .scrollHandle(CustomScrollHandle(this))
            .pageFitPolicy(FitPolicy.BOTH)
            .fitEachPage(true)
            .load()
    }

    private fun goPage() {
        // The dialog is given the page count, and its answer is one-based: entering 3 jumps to
        // zero-based index 2.
        GoToPageDialog.ExtendBuilder(this).setPageNumber(binding.pdfView.pageCount)
            .setTitle(resources.getString(R.string.jump_to_page))
            .onSetPositiveButton(resources.getString(R.string.ok)) { _, data ->
                val page = data["page_number"]
                if (page != null) {
                    binding.pdfView.jumpTo(page as Int - 1)
                }

            }
            .onSetNegativeButton(resources.getString(R.string.cancel)) {
            }.build().show()
    }

    /**
     * nbPages is logged only; the page count is read from the view when needed, as goPage does.
     */
    private fun onLoadComplete(nbPages: Int) {
        dialog?.dismiss()
        Log.e("PDFViewer", "Load complete: $nbPages")
    }

    /**
     * page is the zero-based index of the page now shown; pageCount is not stored.
     */
    private fun onPageChanged(page: Int, pageCount: Int) {
        currentPage = page
    }

    /**
     * A page that fails to render closes the whole viewer instead of skipping that page.
     */
    private fun onPageError(page: Int, error: Throwable) {
        Log.e("PDFViewer", error.toString())
        dialog?.dismiss()
        finish()
    }

    /**
     * Hides a visible toolbar only in vertical mode, so in horizontal mode a tap cannot hide it; a
     * hidden toolbar is shown together with its shadow. Returning true consumes the tap.
     */
    private fun onTap(e: MotionEvent): Boolean {
        if (binding.toolbar.visibility == View.VISIBLE) {
            if (!isHorizontal) {
                binding.toolbar.visibility = View.GONE
            }
        } else {
            binding.toolbar.visibility = View.VISIBLE
            binding.shadow.visibility = View.VISIBLE
        }
        return true
    }

    private fun onError(t: Throwable) {
        dialog?.dismiss()
        Log.e("PDFViewer", t.toString())
        toast(t.message)
        // Only a password exception gets special handling; any other error just logs, toasts and
        // leaves the activity open.
        when (t) {
            is PdfPasswordException -> {
                hasPassword = true
                // The prompt cannot be dismissed by tapping outside: OK stores the password and
                // reloads, Cancel closes the viewer. If the new password is rejected with the same
                // exception, the prompt appears again.
                InputPasswordDialog.ExtendBuilder(this)
                    .setCancelable(false)
                    .setCanOnTouchOutside(false)
                    .setTitle(resources.getString(R.string.enter_password))
                    .onSetPositiveButton(resources.getString(R.string.ok)) { _, data ->
                        (data["input_password"])?.let {
                            password = it.toString()
                            displayPdfViewer()
                        }

                    }
                    .onSetNegativeButton(resources.getString(R.string.cancel)) {
                        finish()
                    }.build().show()

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks the viewer to load its pages again whenever the activity returns to the foreground.
        binding.pdfView.loadPages()
        Log.e("PDFViewer", "OnResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the page the user was reading so the remember-last-page preference can reopen it
        // there.
        fileModel?.let {
            it.lastPage = currentPage
            viewModel.updateFile(it)
        }
    }

    override fun viewBinding(): ActivityPdfDetailsBinding {
        return ActivityPdfDetailsBinding.inflate(LayoutInflater.from(this))
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        private const val FILE_MODEL_KEY = "FILE_MODEL"
        private const val FILE_URI_KEY = "FILE_URI"

        /**
         * The model is read back with getSerializableExtra, so FileModel must stay Serializable.
         */
        fun start(activity: FragmentActivity, fileModel: FileModel) {
            val intent = Intent(activity, PDFViewerActivity::class.java).apply {
                putExtra(FILE_MODEL_KEY, fileModel)
            }
            activity.startActivity(intent)
        }

        /**
         * The Uri is read back as a Parcelable under FILE_URI_KEY, which opens the document
         * without any FileModel.
         */
        fun start(activity: FragmentActivity, uri: Uri) {
            val intent = Intent(activity, PDFViewerActivity::class.java).apply {
                putExtra(FILE_URI_KEY, uri)
            }
            activity.startActivity(intent)
        }
    }

}
