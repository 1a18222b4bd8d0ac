/*
 * Implements FileRepository by passing each database call to the Room DAO, first wrapping search
 * text in LIKE wildcards. mergeFileModel copies stored state onto freshly listed device files by
 * path, and generateThumbnails hands each model's path to PdfUtils.
 */
package com.weldator.pdf.reader.database.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.weldator.pdf.reader.database.FileDatabase
import com.weldator.pdf.reader.model.FileModel
import com.weldator.pdf.reader.utils.PdfUtils
import com.weldator.pdf.reader.utils.common.SortState

class FileRepositoryImpl(private var fileDatabase: FileDatabase) : FileRepository {


    /**
     * No dispatcher switch happens here, so the DAO call blocks whatever thread the calling
     * coroutine runs on.
     */
    override suspend fun insert(fileModel: FileModel) {
        fileDatabase.fileDao().insert(fileModel)
    }

    override suspend fun insert(fileModels: List<FileModel>) {
        fileDatabase.fileDao().insert(fileModels)
    }

    override suspend fun delete(fileModel: FileModel) {
        fileDatabase.fileDao().delete(fileModel)
    }

    override suspend fun deleteAll() {
        fileDatabase.fileDao().deleteAll()
    }

    override suspend fun deleteAllRecent() {
        fileDatabase.fileDao().deleteAllRecent()
    }

    override suspend fun deleteAllFavorite() {
        fileDatabase.fileDao().deleteAllFavorite()

    }

    override fun getFileByPath(path: String): FileModel? {
        return fileDatabase.fileDao().getFileByPath(path)
    }

    override fun getAllFiles(textSearch: String): LiveData<List<FileModel>> {
        // Trimming then wrapping turns " report " into "%report%", matching names that contain
        // report anywhere.
        val str = "%${textSearch.trim()}%"
        return fileDatabase.fileDao().getLiveDataSearchFile(str)
    }

    override fun getAllFiles(sortState: SortState, textSearch: String): LiveData<List<FileModel>> {
        val str = "%${textSearch.trim()}%"
        // Passes only the numeric value; the DAO sorts ascending for 1 and descending for 0.
        return fileDatabase.fileDao().getLiveDataAllFile(sortState.value, str)
    }


    override suspend fun getAllFiles(): List<FileModel> {
        return fileDatabase.fileDao().getAllFile()
    }

    override fun getRecentFiles(textSearch: String): LiveData<List<FileModel>> {
        val str = "%${textSearch.trim()}%"
        return fileDatabase.fileDao().getRecentFiles(str)
    }

    override fun getFavoriteFiles(textSearch: String): LiveData<List<FileModel>> {
        val str = "%${textSearch.trim()}%"
        return fileDatabase.fileDao().getFavoriteFiles(str)
    }


    // Copies the stored metadata onto each device file that has a matching path
    override fun mergeFileModel(
        fileInDevice: List<FileModel>,
        fileModels: List<FileModel>,
    ) {
        // Each device file triggers a linear scan of fileModels, taking the first exact,
        // case-sensitive path match; files with no match keep their own values.
        fileInDevice.forEach { file ->
            fileModels.firstOrNull { fileDB -> fileDB.path.equals(file.path) }?.let {
                // Name is overwritten too, so the stored name replaces the scanned one, while path
                // stays as it is.
                file.name = it.name
                file.isRecent = it.isRecent
                file.timeRecent = it.timeRecent
                file.isFavorite = it.isFavorite
                file.bookmarks = it.bookmarks
                file.lastPage = it.lastPage
            }
        }
    }

    override fun generateThumbnails(context: Context, fileModels: List<FileModel>) {
        fileModels.forEach {
            // Thumbnails are made one after another on the calling thread, and any result of the
            // call is ignored.
            PdfUtils.generatePDFThumbnail(context, it.path)
        }
    }

}
