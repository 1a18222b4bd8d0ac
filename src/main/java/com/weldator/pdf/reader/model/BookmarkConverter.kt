/*
 * Room type converters that store a bookmark list as one Gson JSON string and read it back.
 */
package com.weldator.pdf.reader.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BookmarkConverter {
    @TypeConverter
    fun fromBookmarkToJson(data: List<Bookmark>): String {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun jsonToListBookmark(jsonData: String): List<Bookmark> {
        val gson = Gson()
        // The TypeToken keeps the List<Bookmark> element type, which erasure would otherwise drop.
        val type = object : TypeToken<List<Bookmark>>() {}.type
        return gson.fromJson(jsonData, type)
    }
}
