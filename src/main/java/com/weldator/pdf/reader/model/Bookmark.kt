/*
 * Mutable, serializable record of a page number, a saved Long time and des text.
 */
package com.weldator.pdf.reader.model

import java.io.Serializable

data class Bookmark(
    var page: Int,
    var timeSave: Long,
    var des: String
) : Serializable
