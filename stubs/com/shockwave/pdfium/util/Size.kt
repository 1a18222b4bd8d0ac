// Stand-in for pdfium's size types (the native pdfium library cannot load in a host JVM).
package com.shockwave.pdfium.util

class Size(val width: Int, val height: Int)

class SizeF(val width: Float, val height: Float)
