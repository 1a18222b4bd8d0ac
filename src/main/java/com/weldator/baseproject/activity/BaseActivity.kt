/*
 * Base activity for the app. onCreate inflates the binding through viewBinding and then calls
 * initView, initData and initListener in that order, so subclasses can use binding in all three.
 * Storage access goes through requestPermissionStorage or requestPermission, which keep one
 * pending callback and invoke it once from the matching result method. showHideLoading reuses one
 * DialogLoading per activity.
 */
package com.weldator.baseproject.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.ez.DialogLoading

/**
 * Inflates the binding, then runs initView, initData and initListener in that order. Also holds
 * the storage permission requests and the full-screen loading dialog.
 */
abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {

    lateinit var binding: B

    /**
     * Only one request can be pending; a second request made before the first is answered replaces
     * it.
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null
    private var loadingDialog: DialogLoading? = null

    abstract fun viewBinding(): B
    abstract fun initView()
    abstract fun initData()
    abstract fun initListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = viewBinding()
        setContentView(binding.root)
        initView()
        initData()
        initListener()
    }

    fun toast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** All-files access from Android 11 on, the write permission before it. */
    fun isAcceptManagerStorage(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
        else isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Asks for storage access (the all-files access screen from Android 11 on). */
    fun requestPermissionStorage(callback: (Boolean) -> Unit) {
        // Access already granted answers at once, without opening any screen.
        if (isAcceptManagerStorage()) {
            callback(true)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionCallback = callback
            // The settings screen returns no grant result, so onActivityResult re-checks access
            // when the user comes back.
            startActivityForResult(
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName")),
                REQUEST_STORAGE
            )
        } else {
            requestPermission(callback, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /** A storage permission counts as granted when all-files access is. */
    fun requestPermission(callback: (Boolean) -> Unit, permission: String) {
        // For example, READ_EXTERNAL_STORAGE on Android 11 or later passes when all-files access
        // is on, even if the runtime permission itself is not granted.
        if (isGranted(permission) || (permission.endsWith("_EXTERNAL_STORAGE") && isAcceptManagerStorage())) {
            callback(true)
        } else {
            permissionCallback = callback
            ActivityCompat.requestPermissions(this, arrayOf(permission), REQUEST_PERMISSION)
        }
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION) {
            // An empty grantResults, as when the request is interrupted, counts as denied.
            takePermissionCallback()?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_STORAGE) {
            takePermissionCallback()?.invoke(isAcceptManagerStorage())
        }
    }

    /**
     * Cleared before returning, so each callback runs at most once.
     */
    private fun takePermissionCallback() = permissionCallback.also { permissionCallback = null }

    fun showHideLoading(show: Boolean) {
        // A dialog shown for a finishing or destroyed activity has no valid window and can throw.
        if (isFinishing || isDestroyed) return
        if (show) {
            (loadingDialog ?: DialogLoading(this).also { loadingDialog = it }).show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    companion object {
        /**
         * Distinct codes route each result to the right handler; the tool screens use other codes
         * for their picks.
         */
        private const val REQUEST_STORAGE = 7001
        private const val REQUEST_PERMISSION = 7002
    }
}
