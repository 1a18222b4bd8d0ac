/*
 * Converts picked images into a PDF. Each pick appends to the grid adapter, and Done writes one
 * page per image, in grid order, through createPdf; with no images it only toasts.
 */
package com.ellaren.pdftoolmodule.activity

import android.net.Uri
import android.view.LayoutInflater
import com.ellaren.pdftoolmodule.R
import com.ellaren.pdftoolmodule.databinding.ActivityImageToPdfBinding

/** Makes one page per chosen image, in order. */
class ImageToPdfActivity : ToolBaseActivity<ActivityImageToPdfBinding>() {

    private val adapter by lazy { imageAdapter() }

    override fun viewBinding() = ActivityImageToPdfBinding.inflate(LayoutInflater.from(this))

    override fun initListener() {
        binding.rcvPhoto.adapter = adapter
        bindTopBar(binding.ivBack, binding.ivDone, binding.ivRemoveSuggest, binding.lnSuggest)
        binding.ivAddImage.setOnClickListener { pick("image/*", true, PICK_IMAGE) }
    }

    /**
     * Every result goes to the adapter; a cancelled pick adds an empty list.
     */
    override fun onPicked(requestCode: Int, uris: List<Uri>) = adapter.add(uris)

    override fun onDone() {
        // Copied so that grid edits during the background write do not change it.
        val images = adapter.items.toList()
        if (images.isEmpty()) {
            toast(getString(R.string.please_select_image))
            return
        }
        createPdf("Image") { document, _ -> images.forEach { addImagePage(document, it) } }
    }

    companion object {
        private const val PICK_IMAGE = 1
    }
}
