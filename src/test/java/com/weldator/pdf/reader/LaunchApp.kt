/*
 * Finds the launcher activity the way the system would, through a MAIN/LAUNCHER query limited to
 * this package. It starts that activity under Robolectric and prints its visible buttons and
 * non-empty texts. JUnit drives it through the companion main, which runs the class, prints any
 * failure traces and turns the result into the process exit code.
 */
package com.weldator.pdf.reader

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.system.exitProcess

/**
 * Starts the app as Android would (the Application, then the manifest's launcher activity, made
 * visible) and prints the screen it shows. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws if no launcher activity is declared, which fails the run.
        val launcher = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        intent.setClassName(app, launcher.name)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher.name) as Class<Activity>, intent)
            .setup().visible().get()
        println("Screen: ${activity.javaClass.simpleName} (${activity.title})")
        print(activity.window.decorView)
        stopKoin()
    }

    private fun print(view: View) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        when {
            // Button is checked before TextView because Button extends TextView; in the other
            // order, buttons would print without their tag.
            view is Button -> println("  [button] ${view.text}")
            view is TextView && view.text.isNotEmpty() -> println("  ${view.text}")
            view is ViewGroup -> (0 until view.childCount).forEach { print(view.getChildAt(it)) }
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Makes Robolectric instrument the android jars itself instead of using
            // pre-instrumented ones; it must be set before JUnitCore creates the runner.
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(LaunchApp::class.java)
            // Failures are printed here because JUnitCore reports them only in the result.
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
