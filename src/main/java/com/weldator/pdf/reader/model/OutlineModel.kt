/*
 * Pdfium outline bookmark extended with a mutable isAds flag, false by default.
 */
package com.weldator.pdf.reader.model

import com.shockwave.pdfium.PdfDocument

class OutlineModel : PdfDocument.Bookmark() {
    var isAds: Boolean = false
}
