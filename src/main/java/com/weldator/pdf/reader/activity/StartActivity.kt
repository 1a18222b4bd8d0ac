/*
 * Acts as a first-run gate. Tapping agree requests storage permission; on a grant it records the
 * "get start" flag and opens SplashActivity, and on a denial it closes. On later launches, when
 * the flag is set and manager storage access is still granted, onCreate forwards straight to
 * splash before the base onCreate runs.
 */
package com.weldator.pdf.reader.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.weldator.baseproject.activity.BaseActivity
import com.weldator.baseproject.utils.PreferencesUtils
import com.weldator.pdf.reader.databinding.ActivityStartBinding

class StartActivity : BaseActivity<ActivityStartBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PreferencesUtils.getBoolean("get start", false) && isAcceptManagerStorage()) {
            openSplash()
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {
        binding.buttonAgree.setOnClickListener {
            requestPermissionStorage {
                if (it) {
                    PreferencesUtils.putBoolean("get start", true)
                    openSplash()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * finish removes this gate from the back stack after SplashActivity is started.
     */
    fun openSplash() {
        try {
            SplashActivity.start(this)
            this.finish()
        } catch (e: SecurityException) {

        }
    }

    override fun viewBinding(): ActivityStartBinding {
        return ActivityStartBinding.inflate(LayoutInflater.from(this))
    }
}
