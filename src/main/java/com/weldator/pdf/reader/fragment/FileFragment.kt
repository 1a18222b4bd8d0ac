/*
 * Shows one of three file lists (device, recent or favorite) in a RecyclerView, chosen by the TYPE
 * passed through getInstance. initView builds the adapter, initData subscribes to the view model's
 * list for that type and to the column-count LiveData that switches between list and grid layouts,
 * and initListener reports whether the list is scrolled to its top. For the device list in
 * single-column mode, a loaded native ad is added as a placeholder FileModel, and the ad view is
 * kept in adsView so each list refresh can add it again. Tapping an item runs an interstitial ad
 * before the file is marked recent and opened, and the overflow button opens a popup of file
 * actions.
 */
package com.weldator.pdf.reader.fragment

import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldator.baseproject.extensions.getDisplayMetrics
import com.weldator.baseproject.utils.PreferencesUtils
import com.weldator.pdf.reader.PdfBaseFragment
import com.weldator.pdf.reader.R
import com.weldator.pdf.reader.adapter.FileItemAdapter
import com.weldator.pdf.reader.databinding.FragmentFileBinding
import com.weldator.pdf.reader.model.FileModel
import com.weldator.pdf.reader.utils.PdfUtils
import com.weldator.pdf.reader.viewmodel.MainViewModel
import com.google.android.gms.ads.ez.EzAdControl
import com.google.android.gms.ads.ez.InterstitialUtils
import com.google.android.gms.ads.ez.LogUtils
import com.google.android.gms.ads.ez.listenner.LoadAdCallback
import com.google.android.gms.ads.ez.listenner.NativeAdListener
import com.google.android.gms.ads.ez.listenner.ShowAdCallback
import com.google.android.gms.ads.ez.nativead.AdmobNativeAdView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class FileFragment : PdfBaseFragment<FragmentFileBinding>() {
    private val viewModel: MainViewModel by inject()
    private lateinit var adapter: FileItemAdapter

    /**
     * Stays null until the native ad loads, and is only set for the DEVICE list. initData checks
     * it to decide whether to add the ad back after a refresh.
     */
    private var adsView: RelativeLayout? = null

    /**
     * The fragment must be created through getInstance. Without arguments the cast to TYPE fails
     * on first access.
     */
    private val listType by lazy { arguments?.get(LIST_TYPE) as TYPE }

    companion object {
        private const val TAG = "FILE"
        private const val LIST_TYPE = "list type"

        /**
         * The enum goes into the bundle as a Serializable value under LIST_TYPE.
         */
        fun getInstance(type: TYPE): FileFragment {
            val fragment = FileFragment()
            val bundle = bundleOf(LIST_TYPE to type)
            fragment.arguments = bundle
            return fragment
        }

        enum class TYPE { RECENT, FAVORITE, DEVICE }
    }

    /**
     * The adapter starts empty and is filled by initData. itemType is 1 for a grid and 0 for a
     * list, so a stored column count of 3 gives 1. loadAds runs after the adapter is assigned
     * because its callback writes to the adapter.
     */
    override fun initView() {
        adapter = FileItemAdapter(
            context = requireContext(),
            list = arrayListOf(),
            onClickListener = this::onItemClick,
            onFavoriteClickListener = this::onFavoriteItemClick,
            onSelectedFuncListener = this::onSelectedFunc
        )
        binding.rcvFiles.adapter = adapter
        val layoutColumns = PreferencesUtils.getInteger("layout_column", 1)
        adapter.itemType = if (layoutColumns > 1) 1 else 0
        loadAds()
    }

    private fun loadAds() {
        AdmobNativeAdView.getNativeAd(
            requireContext(),
            com.google.android.gms.ads.ez.R.layout.native_admob_item,
            object : NativeAdListener {
                override fun onLoaded(nativeAd: RelativeLayout) {
                    // Ads appear only in the device list, and only in single-column mode.
                    if (listType == TYPE.DEVICE) {
                        adsView = nativeAd
                        adapter.adsView = adsView
                        val layoutColumns = PreferencesUtils.getInteger("layout_column", 1)
                        if (layoutColumns == 1) {
                            val fileAds = FileModel().apply { isAds = true }
                            adapter.addAds(fileAds, 3)
                            // The empty-state view is checked again after the placeholder is
                            // added.
                            binding.noFile.root.isVisible = adapter.list.isEmpty()
                        }
                    }
                }

                override fun onError() {}
                override fun onClickAd() {}
            }
        )
    }

    /**
     * The list query is a suspend call, so it runs in lifecycleScope before the returned LiveData
     * is observed.
     */
    override fun initData() {
        lifecycleScope.launch {
            // The observer is bound to the view's lifecycle, so it goes when the view does.
            getFileData().observe(viewLifecycleOwner) {
                // Any ad placeholder in the incoming data is dropped so the ad is not shown twice.
                // It is added again below if the ad has loaded.
                adapter.list = it.filter { !it.isAds }
                adapter.notifyDataSetChanged()
                // Emptiness is judged on the incoming list, not on the adapter's list.
                binding.noFile.root.isVisible = it.isEmpty()

                // This only runs when the ad loaded before this update. If the ad loads later, the
                // loadAds callback adds it instead.
                if (adsView != null && listType == TYPE.DEVICE) {
                    val layoutColumns = PreferencesUtils.getInteger("layout_column", 1)
                    if (layoutColumns == 1) {
                        val fileAds = FileModel().apply { isAds = true }
                        adapter.addAds(fileAds, 3)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Each change in the column count swaps the layout manager and background.
        viewModel.layoutColumnsLiveData.observe(viewLifecycleOwner) {
            adapter.itemType = if (it > 1) 1 else 0
            // Items fill the screen width evenly, so a 1080 px wide screen with 3 columns gives an
            // item size of 360 px.
            adapter.itemSize = requireContext().getDisplayMetrics().widthPixels / it
            if (it > 1) {
                binding.rcvFiles.layoutManager =
                    GridLayoutManager(requireContext(), it, GridLayoutManager.VERTICAL, false)
                binding.root.setBackgroundColor(resources.getColor(R.color.grid_background))
            } else {
                binding.rcvFiles.layoutManager =
                    LinearLayoutManager(requireContext(), GridLayoutManager.VERTICAL, false)
                binding.root.setBackgroundColor(resources.getColor(R.color.window_background_color))
            }
            if (listType == TYPE.DEVICE) {
                // After a layout change in the device list, an empty string is posted to
                // searchCharObservable.
                viewModel.searchCharObservable.postValue("")
            }
        }
        Log.e(TAG, listType.name)
    }

    /**
     * The when is exhaustive over TYPE, so adding a new TYPE needs a branch here.
     */
    private suspend fun getFileData() = when (listType) {
        TYPE.DEVICE -> viewModel.getListAllFile()
        TYPE.RECENT -> viewModel.getListRecentFile()
        TYPE.FAVORITE -> viewModel.getListFavoriteFile()
    }

    /**
     * The popup uses the app style on API 22 and up, and forces menu icons on API 29 and up. Each
     * action works on the FileModel of the tapped row.
     */
    private fun showFunctionPopup(fileModel: FileModel, view: View) {
        val popupMenu = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            PopupMenu(requireContext(), view, 0, 0, R.style.Widget_App_PopupMenu)
        } else {
            PopupMenu(requireContext(), view)
        }
        popupMenu.inflate(R.menu.menu_file_func)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
        }
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.rename -> {
                    // Renaming is skipped when the file has no name. The toasts report the outcome
                    // of viewModel.renameFile.
                    fileModel.name?.let {
                        this.showRenameFile(it) { newName ->
                            viewModel.renameFile(fileModel, newName, {
                                toast(resources.getString(R.string.rename_successful))
                            }, {
                                toast(resources.getString(R.string.rename_unsuccessful))
                            })
                        }
                    }
                }
                R.id.share -> shareFile(fileModel)
                R.id.print -> {
                    // Printing is offered only for unencrypted PDFs. Otherwise a password message
                    // is shown.
                    if (!PdfUtils.isPDFEncrypted(fileModel.path)) {
                        printPdf(fileModel)
                    } else toast(resources.getString(R.string.file_has_password))
                }
                R.id.location -> toast(fileModel.path)
                R.id.delete -> {
                    // The title and the message use the same string resource, and the message is
                    // formatted with the file name.
                    showDialogConfirm(
                        resources.getString(R.string.permanently_delete_file),
                        String.format(
                            resources.getString(R.string.permanently_delete_file),
                            fileModel.name
                        )
                    ) {
                        viewModel.deleteFile(fileModel)

                        // The success toast is shown right after deleteFile is called, without
                        // waiting for a result.
                        toast(resources.getString(R.string.delete_successfully))
                    }
                }
            }
            // Returning true marks every menu click as handled.
            true
        }

        popupMenu.show()
    }

    /**
     * The file opens only after the ad is gone, whether it was closed or failed to show. In both
     * cases the file is first marked recent with reactRecentFile(file, true). If the interstitial
     * fails to load, EzAdControl shows its own ad with the same handling.
     */
    internal fun onItemClick(file: FileModel) {
        InterstitialUtils.getInstance()
            .setLoadAdCallback(object : LoadAdCallback() {
                override fun onError() {
                    LogUtils.logString(InterstitialUtils::class.java, "New onError")
                    EzAdControl.getInstance(requireActivity()).setShowAdCallback(object :
                        ShowAdCallback() {
                        override fun onDisplay() {
                            LogUtils.logString(InterstitialUtils::class.java, "EZ onDisplay")
                        }

                        override fun onDisplayFaild() {
                            LogUtils.logString(InterstitialUtils::class.java, "EZ onDisplayFaild")
                            viewModel.reactRecentFile(file, true)

                            openFile(file)
                        }

                        override fun onClosed() {
                            LogUtils.logString(InterstitialUtils::class.java, "EZ onClosed")
                            viewModel.reactRecentFile(file, true)

                            openFile(file)
                        }
                    }).showAds()
                }

                // This only logs. Display is left to loadAndShowAds and the show callback below.
                override fun onLoaded() {
                    LogUtils.logString(
                        InterstitialUtils::class.java,
                        "New onLoaded"
                    )
                }

            })
            .setShowAdCallback(object : ShowAdCallback() {
                // Nothing happens while the ad is on screen, so the file stays closed until
                // onClosed or onDisplayFaild.
                override fun onDisplay() {

                }

                override fun onDisplayFaild() {
                    viewModel.reactRecentFile(file, true)

                    openFile(file)
                }

                override fun onClosed() {
                    viewModel.reactRecentFile(file, true)

                    openFile(file)
                }

            })
            .loadAndShowAds()
    }

    /**
     * Favorite toggling is delegated to the view model, and the list update reaches the adapter
     * through the LiveData observed in initData.
     */
    internal fun onFavoriteItemClick(file: FileModel) {
        viewModel.reactFavorite(file)
    }

    internal fun onSelectedFunc(file: FileModel, view: View) {
        this.showFunctionPopup(file, view)
    }

    /**
     * Each scroll-state change posts whether the first fully visible item is position 0. Any other
     * layout manager counts as not at the top.
     */
    override fun initListener() {
        binding.rcvFiles.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val isOnTopList = when (recyclerView.layoutManager) {
                    is GridLayoutManager -> (recyclerView.layoutManager as GridLayoutManager)
                        .findFirstCompletelyVisibleItemPosition() == 0

                    is LinearLayoutManager -> (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition() == 0

                    else -> false
                }
                viewModel.openBrowserExpend.postValue(isOnTopList)
            }
        })
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFileBinding {
        // The view is inflated without attaching it, because the fragment's container adds it.
        return FragmentFileBinding.inflate(inflater, container, false)
    }
}
