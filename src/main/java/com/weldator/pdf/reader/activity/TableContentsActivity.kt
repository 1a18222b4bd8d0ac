/*
 * Hosts a tabbed table-of-contents screen for one PDF, with a contents outline tab and a bookmark
 * tab. The file path and password arrive as intent extras set by start, and each fragment is built
 * from the same pair. Views are wired in initView and the toolbar's back arrow is wired in
 * initListener. Both run through the PdfBaseActivity base class.
 */
package com.weldator.pdf.reader.activity

import android.content.Intent
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.weldator.baseproject.adapter.BasePagerAdapter
import com.weldator.pdf.reader.PdfBaseActivity
import com.weldator.pdf.reader.R
import com.weldator.pdf.reader.databinding.ActivityTableContentsBinding
import com.weldator.pdf.reader.fragment.BookmarkFragment
import com.weldator.pdf.reader.fragment.OutlineFragment
import com.safedk.android.utils.Logger

class TableContentsActivity : PdfBaseActivity<ActivityTableContentsBinding>() {

    private lateinit var adapter: BasePagerAdapter

    /**
     * Read lazily on first use, which happens in initView once the intent is attached. A missing
     * extra becomes an empty string so the fragments never receive null.
     */
    private val filePath by lazy {
        intent?.getStringExtra(FILE_PATH) ?: ""
    }

    private val password by lazy {
        intent?.getStringExtra(PASSWORD) ?: ""
    }

    /**
     * Inflated from this activity's own LayoutInflater, with no parent view.
     */
    override fun viewBinding(): ActivityTableContentsBinding {
        return ActivityTableContentsBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Left empty on purpose, because all setup here needs views and happens in initView.
     */
    override fun initData() {

    }

    override fun initView() {
        super.initView()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = resources.getString(R.string.table_of_contents)

        // Fragments are added in this order, so the outline page comes before the bookmark page.
        adapter = BasePagerAdapter(supportFragmentManager, 0)
        adapter.addFragment(
            OutlineFragment.newInstance(filePath, password),
            resources.getString(R.string.contents)
        )
        adapter.addFragment(
            BookmarkFragment.newInstance(filePath, password),
            resources.getString(R.string.bookmark)
        )
        binding.viewPager.adapter = adapter
        // Links the tabs to the pager so that switching tabs changes the page and swiping changes
        // the selected tab.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun initListener() {
        super.initListener()

        // The toolbar's up arrow closes this screen instead of following a parent-activity route.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    companion object {
        private const val FILE_PATH = "file_path"
        private const val PASSWORD = "password"

        /**
         * The key constants are private, so this is the only way to build an intent these extras
         * can be read from.
         */
        fun start(activity: AppCompatActivity, filePath: String, password: String) {
            val intent = Intent(activity, TableContentsActivity::class.java)
            intent.putExtra(FILE_PATH, filePath)
            intent.putExtra(PASSWORD, password)
            logAndStartActivity(activity, intent)
        }

        // Logs the call and starts the activity, skipping a null intent.
        fun logAndStartActivity(activity: AppCompatActivity, intent: Intent?) {
            // Logs before the null check, so a line is written even when nothing is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/appcompat/app/AppCompatActivity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
