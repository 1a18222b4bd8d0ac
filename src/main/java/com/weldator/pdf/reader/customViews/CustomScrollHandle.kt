package com.weldator.pdf.reader.customViews

import android.content.Context
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle

/** The viewer's page handle: the library's handle, showing the page number while scrolling. */
class CustomScrollHandle(context: Context) : DefaultScrollHandle(context)
