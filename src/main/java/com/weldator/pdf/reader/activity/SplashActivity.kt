/*
 * Acts as the launch step that loads an open-app ad and then moves on once the ad fails to load,
 * fails to display, or is closed. Meanwhile initData starts a folder check on the IO dispatcher
 * and a file-data migration, neither of which is awaited before navigating. openMain then either
 * routes an incoming data URI to a file viewer or opens MainActivity, and finishes this screen in
 * both cases. The companion start forwards the caller's own intent when it carries a URI, so that
 * the URI reaches openMain.
 */
package com.weldator.pdf.reader.activity

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.weldator.pdf.reader.PdfBaseActivity
import com.weldator.pdf.reader.databinding.ActivitySplashBinding
import com.weldator.pdf.reader.utils.FileUtils
import com.weldator.pdf.reader.viewmodel.MainViewModel
import com.google.android.gms.ads.ez.EzAdControl
import com.google.android.gms.ads.ez.LogUtils
import com.google.android.gms.ads.ez.listenner.LoadAdCallback
import com.google.android.gms.ads.ez.listenner.ShowAdCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SplashActivity : PdfBaseActivity<ActivitySplashBinding>() {

    private val viewModel: MainViewModel by inject()
    override fun initView() {
        super.initView()
        loadOpenAds()
    }

    /**
     * Every callback path except a successful display ends in openMain; onDisplay only logs, so
     * after an ad is shown, navigation waits for onClosed.
     */
    private fun loadOpenAds() {
        EzAdControl.initFlurry(this, "FLURRY_API_KEY")
        EzAdControl.getInstance(this).setLoadAdCallback(object : LoadAdCallback() {
            override fun onError() {
                LogUtils.logString(this@SplashActivity, "onError")
                openMain()
            }

            override fun onLoaded() {
                EzAdControl.getInstance(this@SplashActivity).setShowAdCallback(object : ShowAdCallback() {
                    override fun onDisplay() {
                        LogUtils.logString(SplashActivity::class.java, "onDisplay")

                    }

                    override fun onDisplayFaild() {
                        LogUtils.logString(SplashActivity::class.java, "onDisplayFaild")
                        openMain()
                    }

                    override fun onClosed() {
                        LogUtils.logString(SplashActivity::class.java, "onClosed")
                        openMain()
                    }
                })
                    .showOpenAds()
            }
        })
    }

    override fun initData() {
        // Both coroutines use lifecycleScope, so they are cancelled when this activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            FileUtils.checkFolderSystem(this@SplashActivity)
        }
        lifecycleScope.launch {
            viewModel.migrateFileData()
        }
    }

    /**
     * Several ad callbacks can reach this method; once one of them has called finish, later calls
     * return here, so the next screen is not opened twice.
     */
    fun openMain() {
        if (isFinishing) {
            return
        }

        intent.data?.let { uri ->
            if (!isAcceptManagerStorage()) {
                openFile(uri)
                finish()
                return
            }

            // A path is resolved in this order: first a direct path from the URI; if that is
            // empty, a search through searchFileFromDict; if that is also empty, the raw URI is
            // opened as is.
            val path = viewModel.getPathFromUri(uri)
            if (path.isNotEmpty()) {
                val file = viewModel.getFileModelByPath(path)
                openFile(file)
            } else {
                lifecycleScope.launch {
                    val filePath = viewModel.searchFileFromDict(uri)
                    if (filePath.isNotEmpty()) {
                        Log.d("File", "Path: From dict")
                        val file = viewModel.getFileModelByPath(filePath)
                        openFile(file)
                    } else {
                        openFile(uri)
                    }
                }
            }
            finish()
            return
        }

        MainActivity.start(this)
        finish()
    }


    override fun viewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(LayoutInflater.from(this))
    }

    companion object {
        /**
         * When the caller's intent has no data, a fresh intent is built; otherwise the caller's
         * intent is retargeted to this class, so its data and extras are kept.
         */
        fun start(activity: FragmentActivity) {
            if (activity.intent.data == null) {
                val intent = Intent(activity, SplashActivity::class.java)
                activity.startActivity(intent)
            } else {
                activity.intent.setClass(activity, SplashActivity::class.java)
                activity.startActivity(activity.intent)
            }
        }
    }
}
