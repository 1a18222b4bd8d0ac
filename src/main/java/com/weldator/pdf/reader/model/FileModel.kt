/*
 * Room row of table "file", with bookmarks stored through BookmarkConverter. Room uses the
 * no-argument constructor, and the File constructor fills path, name, date and size from the disk.
 */
package com.weldator.pdf.reader.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.io.File
import java.io.Serializable

/** A PDF on the device, keyed by its path. name is the file name without ".pdf". */
@Entity(tableName = "file")
@TypeConverters(BookmarkConverter::class)
class FileModel() : Serializable {

    @PrimaryKey
    @ColumnInfo(name = "path")
    var path: String = ""

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "is_recent")
    var isRecent: Boolean = false

    @ColumnInfo(name = "time_recent")
    var timeRecent: Long = 0

    @ColumnInfo(name = "is_favorite")
    var isFavorite: Boolean = false

    @ColumnInfo(name = "bookmarks")
    var bookmarks: MutableList<Bookmark> = mutableListOf()

    @ColumnInfo(name = "last_page")
    var lastPage: Int = 0

    @ColumnInfo(name = "date")
    var date: Long = 0

    @ColumnInfo(name = "size")
    var size: Long = 0

    /** A list row that holds the native ad rather than a file. */
    @Ignore
    var isAds: Boolean = false

    @Ignore
    constructor(file: File) : this() {
        path = file.path
        name = file.nameWithoutExtension
        date = file.lastModified()
        size = file.length()
    }

    /**
     * A new File is built on every access, so it always follows the current path.
     */
    val file: File get() = File(path)

    val sizeString: String
        get() = when {
            // Uses 1024-based units, e.g. 1572864 bytes becomes "1.5 MB" and 2048 becomes "2.0
            // KB"; the decimal separator follows the default locale.
            size >= 1024 * 1024 -> String.format("%.1f MB", size / (1024f * 1024f))
            size >= 1024 -> String.format("%.1f KB", size / 1024f)
            else -> "$size B"
        }
}
