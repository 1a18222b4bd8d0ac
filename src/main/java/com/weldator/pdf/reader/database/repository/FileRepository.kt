/*
 * Contract for the app's file storage: mutations are suspend functions, the search queries return
 * LiveData that updates itself, and getFileByPath is a plain blocking call. Two members work on
 * in-memory lists instead of the database.
 */
package com.weldator.pdf.reader.database.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.weldator.pdf.reader.model.FileModel
import com.weldator.pdf.reader.utils.common.SortState

interface FileRepository  {
    suspend fun insert(fileModel: FileModel)
    suspend fun insert(fileModels: List<FileModel>)
    suspend fun delete(fileModel: FileModel)
    suspend fun deleteAll()
    suspend fun deleteAllRecent()
    suspend fun deleteAllFavorite()
    fun getFileByPath(path: String): FileModel?
    fun getAllFiles(textSearch: String): LiveData<List<FileModel>>
    fun getAllFiles(sortState: SortState, textSearch: String): LiveData<List<FileModel>>
    suspend fun getAllFiles(): List<FileModel>
    fun getRecentFiles(textSearch: String): LiveData<List<FileModel>>
    fun getFavoriteFiles(textSearch: String): LiveData<List<FileModel>>
    /**
     * Mutates fileInDevice in place and returns nothing.
     */
    fun mergeFileModel(fileInDevice: List<FileModel>, fileModels: List<FileModel>)
    fun generateThumbnails(context: Context, fileModels: List<FileModel>)
}
