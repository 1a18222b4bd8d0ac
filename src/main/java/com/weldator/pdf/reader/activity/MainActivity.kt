/*
 * Hosts a four-page ViewPager (device, recent and favorite file lists, then a PDF tools page) and
 * keeps it in step with a bottom navigation bar, an extendable floating button, a search box and
 * an options menu. initData fills the pager adapter, and initListener wires observers on
 * toolViewModel and MainViewModel plus the page, button and search callbacks. The sort choice
 * lives as an integer under "sort_state": setUpMenuSort turns it into menu checks and updateSort
 * turns checks back into it. A picked PDF comes back through onActivityResult, which tries a path,
 * then a search, then the raw Uri. The activity registers as a SharedPreferences listener in
 * onResume and unregisters in onDestroy.
 */
package com.weldator.pdf.reader.activity

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.MenuCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.ellaren.pdftoolmodule.fragment.ToolFragment
import com.weldator.baseproject.adapter.BasePagerAdapter
import com.weldator.baseproject.utils.PreferencesUtils
import com.weldator.pdf.reader.PdfBaseActivity
import com.weldator.pdf.reader.R
import com.weldator.pdf.reader.databinding.ActivityMainBinding
import com.weldator.pdf.reader.fragment.FileFragment
import com.weldator.pdf.reader.utils.common.SortState
import com.weldator.pdf.reader.viewmodel.MainViewModel
import com.google.android.gms.ads.ez.EzApplication
import com.google.android.material.navigation.NavigationBarView
import com.miguelcatalan.materialsearchview.MaterialSearchView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MainActivity : PdfBaseActivity<ActivityMainBinding>(), NavigationBarView.OnItemSelectedListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Built on first use in initData; the order in which fragments are added there fixes the page
     * indices 0 to 3 that onPageSelected and onNavigationItemSelected both rely on.
     */
    private val viewPagerAdapter by lazy {
        BasePagerAdapter(
            supportFragmentManager, 0
        )
    }

    private val viewModel: MainViewModel by inject()

    /**
     * Stays null until onCreateOptionsMenu runs, so the column observer and updateSort use safe
     * calls and do nothing before the menu exists.
     */
    private var menu: Menu? = null

    override fun initView() {
        super.initView()
        setSupportActionBar(binding.toolbar)
    }

    override fun initData() {
        // Position 0 is device files, 1 recent, 2 favorites and 3 tools; reordering these calls
        // must be matched in both page/navigation mappings.
        viewPagerAdapter.addFragment(
            FileFragment.getInstance(FileFragment.Companion.TYPE.DEVICE),
            getString(R.string.device)
        )

        viewPagerAdapter.addFragment(
            FileFragment.getInstance(FileFragment.Companion.TYPE.RECENT),
            getString(R.string.recents)
        )

        viewPagerAdapter.addFragment(
            FileFragment.getInstance(FileFragment.Companion.TYPE.FAVORITE),
            getString(R.string.favorites)
        )
        viewPagerAdapter.addFragment(
            ToolFragment.getInstance(),
            getString(R.string.pdf_tools)
        )

        binding.viewPager.adapter = viewPagerAdapter
        // Setting the limit to the page count (4) keeps every page alive, so swiping never
        // destroys and recreates a list.
        binding.viewPager.offscreenPageLimit = viewPagerAdapter.count
    }


    override fun initListener() {
        super.initListener()

        toolViewModel.openFile.observe(this) {
            if (it.isNotEmpty()) {
                // A non-empty path is opened once, then the value is reset to "" so a later
                // re-delivery of the same LiveData value is skipped by the emptiness check.
                openFile(viewModel.getFileModelByPath(it))
                toolViewModel.openFile.postValue("")
            }
        }

        // When a PDF has been created, migrateFileData runs inside a coroutine and the value is
        // reset to null, so the same result is not migrated twice.
        toolViewModel.pdfCreated.observe(this) {
            lifecycleScope.launch {
                if (!it.isNullOrEmpty()) {
                    viewModel.migrateFileData()
                    toolViewModel.pdfCreated.postValue(null)

                }
            }

        }

        viewModel.openBrowserExpend.observe(this) {
            if (it) {
                binding.fab.extend()
            } else {
                binding.fab.shrink()
            }
        }

        binding.bottomNavigationView.setOnItemSelectedListener(this)

        // Keeps the bottom bar in step with swipes; setting selectedItemId invokes
        // onNavigationItemSelected, which sets the same page again and updates the title.
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.bottomNavigationView.selectedItemId = R.id.menu_device
                    }

                    1 -> {
                        binding.bottomNavigationView.selectedItemId = R.id.menu_recent
                    }

                    2 -> {
                        binding.bottomNavigationView.selectedItemId = R.id.menu_favorite

                    }

                    3 -> {
                        binding.bottomNavigationView.selectedItemId = R.id.menu_tool
                        // The tools page always shrinks the button, whatever openBrowserExpend
                        // last held.
                        binding.fab.shrink()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding.fab.setOnClickListener {
            // The picker opens only when the callback reports the write permission as granted; on
            // refusal the tap does nothing.
            requestPermission({
                if (it) {
                    this@MainActivity.browserFile()
                }
            }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        binding.searchView.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every keystroke is posted, not just submitted queries; returning false in both
                // callbacks leaves the search view's default handling in place.
                viewModel.searchCharObservable.postValue(newText)
                return false
            }
        })

        // One column means list layout, so only the grid item shows; more than one shows only the
        // list item. For example, 3 columns hides action_grid and shows action_list_view.
        viewModel.layoutColumnsLiveData.observe(this) {
            menu?.findItem(R.id.action_list_view)?.isVisible = it > 1
            menu?.findItem(R.id.action_grid)?.isVisible = it == 1
        }
    }

    internal fun browserFile() {
        // The application's setSkipNextAds is called before leaving for the system picker.
        EzApplication.getInstance().setSkipNextAds()
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType("application/pdf")
        // The result arrives in onActivityResult under request code 1000, and only PDF documents
        // that can be opened are offered.
        startActivityForResult(intent, CODE_ACTION_OPEN_DOCUMENT_FILE)
    }

    private fun setUpMenuSort(menu: Menu?) {
        // With nothing stored the default is 1; a stored value matching no SortState leaves every
        // sort item unchecked.
        val sortState = PreferencesUtils.getInteger("sort_state", 1)
        val sortMenu = menu?.findItem(R.id.sort)
        sortMenu?.subMenu?.clearHeader()
        // Each state sets two checks, a field (name, size or date) and a direction. For example,
        // SIZE_DESC checks sort_by_size and descending.
        if (sortState == SortState.NAME.value) {
            sortMenu?.subMenu?.findItem(R.id.sort_by_name)?.isChecked = true
            sortMenu?.subMenu?.findItem(R.id.ascending)?.isChecked = true
        } else if (sortState == SortState.NAME_DESC.value) {
            sortMenu?.subMenu?.findItem(R.id.sort_by_name)?.isChecked = true
            sortMenu?.subMenu?.findItem(R.id.descending)?.isChecked = true
        } else if (sortState == SortState.SIZE.value) {
            sortMenu?.subMenu?.findItem(R.id.sort_by_size)?.isChecked = true
            sortMenu?.subMenu?.findItem(R.id.ascending)?.isChecked = true
        } else if (sortState == SortState.SIZE_DESC.value) {
            sortMenu?.subMenu?.findItem(R.id.sort_by_size)?.isChecked = true
            sortMenu?.subMenu?.findItem(R.id.descending)?.isChecked = true
        } else if (sortState == SortState.DATE.value) {
            sortMenu?.subMenu?.findItem(R.id.sort_by_date)?.isChecked = true
            sortMenu?.subMenu?.findItem(R.id.ascending)?.isChecked = true
        } else if (sortState == SortState.DATE_DESC.value) {
            sortMenu?.subMenu?.findItem(R.id.sort_by_date)?.isChecked = true
            sortMenu?.subMenu?.findItem(R.id.descending)?.isChecked = true
        }
    }

    private fun updateSort(menu: Menu?) {
        val sortMenu = menu?.findItem(R.id.sort)
        sortMenu?.subMenu?.clearHeader()
        // Anything but a checked descending item counts as ascending. If no field item is checked,
        // nothing is written and the previous "sort_state" remains.
        val desc = sortMenu?.subMenu?.findItem(R.id.descending)?.isChecked == true
        val byName = sortMenu?.subMenu?.findItem(R.id.sort_by_name)?.isChecked == true
        val bySize = sortMenu?.subMenu?.findItem(R.id.sort_by_size)?.isChecked == true
        val byDate = sortMenu?.subMenu?.findItem(R.id.sort_by_date)?.isChecked == true

        if (byName) {
            PreferencesUtils.putInteger(
                "sort_state",
                if (desc) SortState.NAME_DESC.value else SortState.NAME.value
            )
        } else if (bySize) {
            PreferencesUtils.putInteger(
                "sort_state",
                if (desc) SortState.SIZE_DESC.value else SortState.SIZE.value
            )
        } else if (byDate) {
            PreferencesUtils.putInteger(
                "sort_state",
                if (desc) SortState.DATE_DESC.value else SortState.DATE.value
            )
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        menu?.let {
            MenuCompat.setGroupDividerEnabled(it, true)
            // Only a MenuBuilder supports showing icons beside overflow items, hence the type
            // check.
            if (it is MenuBuilder) {
                it.setOptionalIconsVisible(true)
            }
        }

        // Read straight from preferences because layoutColumnsLiveData updates could not reach the
        // menu before it existed.
        val currentNumColumns = PreferencesUtils.getInteger("layout_column", 1)
        menu?.findItem(R.id.action_list_view)?.isVisible = currentNumColumns > 1
        menu?.findItem(R.id.action_grid)?.isVisible = currentNumColumns == 1

        // setUp menu sort
        setUpMenuSort(menu)
        // Saved after the checks are set so later observers and updateSort see the configured
        // menu.
        this.menu = menu
        // Ties the search view to the toolbar's search item so that item opens it.
        binding.searchView.menuItem = menu?.findItem(R.id.action_search)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_two_columns -> {
                viewModel.changeLayoutView(2)
            }
            R.id.action_three_columns -> {
                viewModel.changeLayoutView(3)
            }
            R.id.action_four_columns -> {
                viewModel.changeLayoutView(4)
            }
            R.id.action_five_columns -> {
                viewModel.changeLayoutView(5)
            }
            R.id.action_six_columns -> {
                viewModel.changeLayoutView(6)
            }
            R.id.action_list_view -> {
                viewModel.changeLayoutView(1)
            }
            R.id.setting -> {
                val intent = Intent(this, SettingActivity::class.java)
                // A negative request code makes this behave like startActivity, so no result comes
                // back.
                startActivityForResult(intent, -1, null)
            }
            R.id.rate_app -> {
                openAppOnStore()
            }
            R.id.share_app -> {
                shareApp()
            }
            R.id.more_app -> {
                downloadMoreApp()
            }
            R.id.sort_by_name, R.id.sort_by_size, R.id.sort_by_date, R.id.ascending, R.id.descending -> {
                // The tapped item is checked before updateSort reads the checks, so the new choice
                // is what gets stored.
                item.isChecked = true
                updateSort(menu)
                // sort
                val sortState = SortState.getSortState(
                    PreferencesUtils.getInteger(
                        "sort_state",
                        1
                    )
                )
                viewModel.sortFile(sortState)
            }

            R.id.clear_recent -> {
                this.viewModel.deleteAllRecent()
            }


        }
        // Returns true for every item, including ids not handled above, so each one counts as
        // consumed.
        return true
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The page title follows the tapped tab's label, including when onPageSelected triggers
        // this call.
        title = item.title
        when (item.itemId) {
            R.id.menu_device -> {
                binding.viewPager.currentItem = 0
            }
            R.id.menu_recent -> {
                binding.viewPager.currentItem = 1
            }
            R.id.menu_favorite -> {
                binding.viewPager.currentItem = 2
            }

            R.id.menu_tool -> {
                binding.viewPager.currentItem = 3
            }
        }
        return true
    }

    override fun viewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Acts only on an OK result for request code 1000 carrying a non-null Uri. A resolvable path
     * is opened at once; otherwise a coroutine runs searchFileFromDict, and if that also finds
     * nothing the Uri itself is opened.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CODE_ACTION_OPEN_DOCUMENT_FILE) {
                if (data != null) {
                    val uri = data.data
                    if (uri != null) {
                        var path = viewModel.getPathFromUri(uri)
                        if (path.isNotEmpty()) {
                            openFile(viewModel.getFileModelByPath(path))
                        } else {
                            lifecycleScope.launch {
                                path = viewModel.searchFileFromDict(uri)
                                if (path.isNotEmpty()) {
                                    Log.d("File", "Path: From dict")
                                    openFile(viewModel.getFileModelByPath(path))
                                } else {
                                    Log.d("File", "Open from uri")
                                    openFile(uri)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister call in onDestroy; onSharedPreferenceChanged handles the
        // callbacks.
        sharedPrefs.registerOnSharedPreferenceChangeListener(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this)
        // Observers are removed explicitly on destroy alongside the listener.
        toolViewModel.openFile.removeObservers(this)
        toolViewModel.pdfCreated.removeObservers(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only a language change rebuilds the activity so the new strings are loaded; other keys
        // are ignored.
        if (key == "prefs_language") {
            recreate()
        }
    }

    override fun onBackPressed() {
        // finish runs only when showAppRating invokes its callback, so back press alone may not
        // close the activity.
        showAppRating(true) {
            finish()
        }
    }

    companion object {
        /**
         * Request code that links browserFile to the branch in onActivityResult.
         */
        const val CODE_ACTION_OPEN_DOCUMENT_FILE = 1000

        /**
         * Launches this activity from any FragmentActivity with a plain explicit intent.
         */
        fun start(activity: FragmentActivity) {
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
