// Small working stand-in for MaterialSearchView: a search bar over the toolbar. The search menu
// item opens it, each typed change reaches onQueryTextChange, the keyboard's search action reaches
// onQueryTextSubmit, and closing it clears the text.
package com.miguelcatalan.materialsearchview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class MaterialSearchView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String): Boolean
        fun onQueryTextChange(newText: String): Boolean
    }

    private var listener: OnQueryTextListener? = null

    private val input = EditText(context).apply {
        hint = "Search"
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    var menuItem: MenuItem? = null
        set(value) {
            field = value
            value?.setOnMenuItemClickListener {
                showSearch()
                true
            }
        }

    init {
        visibility = GONE
        setBackgroundColor(0xFFFFFFFF.toInt())
        val close = TextView(context).apply {
            text = "✕"
            textSize = 20f
            gravity = Gravity.CENTER
            setPadding(24, 0, 24, 0)
            setOnClickListener { closeSearch() }
        }
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(input, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(close, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener?.onQueryTextChange(s?.toString().orEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Submits whatever the field holds, even when it is blank, and ignores the listener's
        // answer. The library's view skips blank queries and closes itself, clearing the text,
        // when the listener returns false.
        input.setOnEditorActionListener { _, _, _ ->
            listener?.onQueryTextSubmit(input.text.toString())
            true
        }
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener) {
        this.listener = listener
    }

    fun showSearch() {
        visibility = VISIBLE
        input.requestFocus()
    }

    fun closeSearch() {
        input.setText("")
        visibility = GONE
    }
}
