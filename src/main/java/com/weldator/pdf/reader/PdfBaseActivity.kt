/*
 * Provides an abstract activity base that carries out the IControl actions shared by the app's
 * screens. These include confirming deletion, renaming, sharing, opening and printing PDF files,
 * plus app-level actions such as rating, store links and theme switching. Subclasses can reach
 * both injected dependencies: the shared preferences hold the night-mode flag, and the tool view
 * model's loading state drives the loading indicator once initListener runs. Dialog-based methods
 * report results through the callbacks they receive rather than through return values, so callers
 * continue their work inside those callbacks.
 */
package com.weldator.pdf.reader

import android.content.Context
import android.content.SharedPreferences
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.print.PrintManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.ellaren.pdftoolmodule.viewmodel.PdfToolViewModel
import com.weldator.baseproject.activity.BaseActivity
import com.weldator.baseproject.dialog.rate.DialogRating
import com.weldator.baseproject.dialog.rate.DialogRatingState
import com.weldator.baseproject.print.PdfDocumentAdapter
import com.weldator.baseproject.utils.PreferencesUtils
import com.weldator.pdf.reader.activity.PDFViewerActivity
import com.weldator.pdf.reader.dialog.AlertDialog
import com.weldator.pdf.reader.dialog.InputNameDialog
import com.weldator.pdf.reader.model.FileModel
import com.weldator.pdf.reader.utils.IControl
import com.weldator.pdf.reader.utils.LocaleManager
import org.koin.android.ext.android.inject

abstract class PdfBaseActivity<B : ViewBinding> : BaseActivity<B>(), IControl {

    /**
     * Both values are resolved lazily by Koin on first access, not when the activity is
     * constructed.
     */
    protected val sharedPrefs: SharedPreferences by inject()
    protected val toolViewModel: PdfToolViewModel by inject()

    override fun initListener() {
        toolViewModel.isLoading().observeForever { showHideLoading(it) }
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is set before super.onCreate so that any resources the base class loads
        // during creation already use it.
        LocaleManager.setLocale(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The positive button always carries the delete label, whatever title and message are passed.
     * onConfirm runs only from that button, and touches outside the dialog cannot dismiss it.
     */
    override fun showDialogConfirm(title: String, message: String, onConfirm: () -> Unit) {
        AlertDialog.ExtendBuilder(this)
            .setCanOnTouchOutside(false)
            .setTitle(title)
            .setMessage(message)
            .onSetPositiveButton(resources.getString(R.string.delete)) { _, _ ->
                onConfirm.invoke()
            }
            .onSetNegativeButton(resources.getString(R.string.cancel))
            .build()
            .show()
    }

    override fun shareFile(fileModel: FileModel) {
        // A missing file is ignored and no share intent is started.
        if (fileModel.file.exists()) {
            // The authority is the package name plus ".files.provider". It must match a
            // FileProvider declared for the app, or getUriForFile throws. A content URI is sent so
            // the receiving app can read the file without a raw path.
            val uri: Uri = FileProvider.getUriForFile(
                this, applicationContext.packageName + ".files.provider", fileModel.file
            )
            val shareFileIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            startActivity(shareFileIntent)
        }
    }

    override fun openFile(fileModel: FileModel) {
        PDFViewerActivity.start(this, fileModel)
    }

    override fun openFile(uri: Uri) {
        PDFViewerActivity.start(this, uri)
    }

    fun showDetailFile(fileModel: FileModel) {
    }

    override fun showRenameFile(fileName: String, complete: (String) -> Unit) {
        InputNameDialog.ExtendBuilder(this)
            .setFileName(fileName)
            .setTitle(resources.getString(R.string.rename))
            .onSetPositiveButton(resources.getString(R.string.save)) { _, data ->
                data["input_name"]?.let {
                    complete.invoke(it as String)
                }
            }
            .onSetNegativeButton(resources.getString(R.string.cancel)) {}
            .build()
            .show()
    }

    override fun printPdf(fileModel: FileModel) {
        val mPrintManager =
            this.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName: String = getString(R.string.app_name) + " Document"
        try {
            // Only paths ending in ".pdf" in any letter case, for example "Report.PDF", are sent
            // to the print manager. Any other file does nothing.
            if (fileModel.file.path.endsWith(".pdf", ignoreCase = true)) {
                mPrintManager.print(
                    jobName,
                    PdfDocumentAdapter(this, fileModel.file),
                    null
                )
            }
        } catch (e: RuntimeException) {
        }
    }

    override fun openAppOnStore() {
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            }
        )
    }

    override fun downloadMoreApp() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_link))))
    }

    override fun shareApp() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                "Check out the App at: https://play.google.com/store/apps/details?id=$packageName"
            )
            type = "text/plain"
        }
        startActivity(sendIntent)
    }

    override fun showAppRating(isHasShow: Boolean, complete: () -> Unit) {
        // When isHasShow is true, the "count_action" preference is reset to 0 before the dialog
        // appears.
        if (isHasShow) {
            PreferencesUtils.putInteger("count_action", 0)
        }
        // Every rating outcome ends in complete, so the caller resumes whatever the user chooses.
        // A good rating opens the store page first, and a bad one shows a thank-you toast.
        DialogRating.ExtendBuilder(this)
            .setListener { state ->
                when (state) {
                    DialogRatingState.RATE_BAD -> {
                        toast(resources.getString(R.string.thank_for_rate))
                        complete.invoke()
                    }

                    DialogRatingState.RATE_GOOD -> {
                        openAppOnStore()
                        complete.invoke()
                    }

                    else -> {
                        complete.invoke()
                    }
                }
            }
            .build()
            .show()
    }

    override fun changeTheme() {
        // The flag defaults to false (day mode) and is stored inverted; for example, false becomes
        // true and applies MODE_NIGHT_YES.
        val currentMode = sharedPrefs.getBoolean("prefs_night_mode_enabled", false)
        sharedPrefs.edit().putBoolean(
            "prefs_night_mode_enabled", !currentMode
        ).commit()
        if (!currentMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        // recreate rebuilds this activity so the newly set night mode takes effect on the current
        // screen.
        recreate()
    }

}
