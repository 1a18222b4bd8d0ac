/*
 * Holds the search text, the sort order and the column count as LiveData. The list getters turn
 * these into Room queries through the repository. migrateFileData rescans the storage into the
 * database under a mutex. The file actions change the disk first where needed and then update the
 * stored row in viewModelScope. The search text feeds all three lists, but only the all-files list
 * also follows the sort order.
 */
package com.weldator.pdf.reader.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.weldator.baseproject.utils.PreferencesUtils
import com.weldator.pdf.reader.database.repository.FileRepository
import com.weldator.pdf.reader.model.FileModel
import com.weldator.pdf.reader.utils.PdfUtils
import com.weldator.pdf.reader.utils.common.SortState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

/**
 * The file lists and file actions shared by the screens (one instance, from Koin). The lists
 * follow searchCharObservable; the device list is ordered by the sort state.
 */
class MainViewModel(application: Application, private val fileRepository: FileRepository) :
    AndroidViewModel(application) {

    /**
     * Starts empty so every list loads unfiltered at first.
     */
    val searchCharObservable = MutableLiveData("")
    val openBrowserExpend = MutableLiveData(true)
    val openPageLiveData = MutableLiveData(-1)
    /**
     * Defaults to one column when no preference is stored.
     */
    val layoutColumnsLiveData = MutableLiveData(PreferencesUtils.getInteger("layout_column", 1))
    /**
     * A stored value of 1, or any value no state uses, gives SortState.NAME.
     */
    private val sortState = MutableLiveData(SortState.getSortState(PreferencesUtils.getInteger("sort_state", 1)))
    /**
     * Serializes scans, so a second call waits for the first to finish before walking the storage.
     */
    private val migrateLock = Mutex()

    /**
     * Stores every PDF of the device storage, keeping what is stored for each path, drops the
     * rows whose file is gone, and makes the thumbnails. The scan outlives a closing screen.
     */
    suspend fun migrateFileData() = viewModelScope.launch(Dispatchers.IO) {
        migrateLock.withLock {
            // Walks the whole external storage; the extension test ignores case, so "A.PDF" is
            // included.
            val inDevice = Environment.getExternalStorageDirectory().walkTopDown()
                .filter { it.isFile && it.extension.equals("pdf", true) }
                .map { FileModel(it) }.toList()
            val stored = fileRepository.getAllFiles()
            fileRepository.mergeFileModel(inDevice, stored)
            val paths = inDevice.map { it.path }.toSet()
            // Rows are compared by path, so a file moved outside the app loses its stored row
            // here.
            stored.filter { it.path !in paths }.forEach { fileRepository.delete(it) }
            fileRepository.insert(inDevice)
            // Runs inside the lock, so the next scan starts only after the thumbnails are made.
            fileRepository.generateThumbnails(getApplication(), inDevice)
        }
    }.join()

    /** The file's path when the uri names one on this device, else "". */
    fun getPathFromUri(uri: Uri): String {
        // For example, the document id "primary:Download/a.pdf" becomes storage/Download/a.pdf; a
        // non-primary volume yields null.
        val path = when {
            uri.scheme == "file" -> uri.path
            DocumentsContract.isDocumentUri(getApplication(), uri) &&
                uri.authority == "com.android.externalstorage.documents" ->
                DocumentsContract.getDocumentId(uri).split(":").takeIf { it[0] == "primary" }
                    ?.let { File(Environment.getExternalStorageDirectory(), it.getOrElse(1) { "" }).path }
            else -> queryColumn(uri, "_data")
        }
        // Returns the path only when a regular file exists there.
        return path?.takeIf { File(it).isFile } ?: ""
    }

    /** The path of the stored file with the uri's file name, else "". */
    suspend fun searchFileFromDict(uri: Uri): String {
        // Falls back to the uri's last segment, after its last '/', when the provider has no
        // display name.
        val name = queryColumn(uri, OpenableColumns.DISPLAY_NAME) ?: uri.lastPathSegment?.substringAfterLast('/')
        // When several stored files share the name, the first one returned is used.
        return fileRepository.getAllFiles().firstOrNull { it.file.name == name }?.path ?: ""
    }

    /**
     * Reads column 0 of the first row; no cursor, no row, or any exception gives null.
     */
    private fun queryColumn(uri: Uri, column: String): String? = try {
        getApplication<Application>().contentResolver.query(uri, arrayOf(column), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }

    /** The stored file, or a new one read from the disk. */
    fun getFileModelByPath(path: String): FileModel {
        // A model made from the disk is not stored by this call.
        return fileRepository.getFileByPath(path) ?: FileModel(File(path))
    }

    fun reactRecentFile(file: FileModel, isRecent: Boolean = true) {
        file.isRecent = isRecent
        // The time is stamped even when isRecent is false.
        file.timeRecent = System.currentTimeMillis()
        updateFile(file)
    }

    fun reactFavorite(file: FileModel) {
        file.isFavorite = !file.isFavorite
        updateFile(file)
    }

    fun updateFile(file: FileModel) {
        viewModelScope.launch { fileRepository.insert(file) }
    }

    /**
     * The disk file and thumbnail are removed at once on the calling thread, ignoring their
     * results; the row is removed later in the coroutine.
     */
    fun deleteFile(file: FileModel) {
        file.file.delete()
        File(PdfUtils.getThumbnailPath(getApplication(), file.path)).delete()
        viewModelScope.launch { fileRepository.delete(file) }
    }

    /** Renames on disk, keeping ".pdf"; an empty or taken name changes nothing. */
    fun renameFile(file: FileModel, newName: String, onSuccess: () -> Unit, onFail: () -> Unit) {
        // For example, "  Report.pdf " becomes "Report"; removeSuffix is case-sensitive, so
        // "Report.PDF" ends up as "Report.PDF.pdf".
        val name = newName.trim().removeSuffix(".pdf").trim()
        val target = File(file.file.parentFile, "$name.pdf")
        // Checks run in order, so renameTo is attempted only for a non-empty name whose target is
        // free.
        if (name.isEmpty() || target.exists() || !file.file.renameTo(target)) {
            onFail()
            return
        }
        viewModelScope.launch {
            // The row is deleted while the object still has its old path, the primary key, before
            // it is reinserted with the new one; the thumbnail stays under the old path's hash.
            fileRepository.delete(file)
            fileRepository.insert(file.apply {
                path = target.path
                this.name = name
            })
            onSuccess()
        }
    }

    /** Takes every file off the recent list; the files stay stored. */
    fun deleteAllRecent() {
        viewModelScope.launch {
            // Rewrites only the rows that were recent, clearing their time as well.
            fileRepository.insert(fileRepository.getAllFiles().filter { it.isRecent }.onEach {
                it.isRecent = false
                it.timeRecent = 0
            })
        }
    }

    fun getListAllFile(): LiveData<List<FileModel>> = MediatorLiveData<Pair<String, SortState>>().apply {
        // The non-null assertion holds because sortState always has an initial value; a change to
        // either source emits a new pair and switchMap drops the previous query.
        addSource(searchCharObservable) { value = it to sortState.value!! }
        addSource(sortState) { value = searchCharObservable.value.orEmpty() to it }
    }.switchMap { (text, sort) ->
        fileRepository.getAllFiles(sort, text).map { files ->
            when (sort) {
                // Size and date orders are applied here in memory; the name orders come already
                // sorted from the repository and pass through the else branch.
                SortState.SIZE -> files.sortedBy { it.size }
                SortState.SIZE_DESC -> files.sortedByDescending { it.size }
                SortState.DATE -> files.sortedBy { it.date }
                SortState.DATE_DESC -> files.sortedByDescending { it.date }
                else -> files
            }
        }
    }

    /**
     * The recent and favorite lists follow only the search text and ignore the sort order.
     */
    fun getListRecentFile(): LiveData<List<FileModel>> =
        searchCharObservable.switchMap { fileRepository.getRecentFiles(it) }

    fun getListFavoriteFile(): LiveData<List<FileModel>> =
        searchCharObservable.switchMap { fileRepository.getFavoriteFiles(it) }

    fun sortFile(sortState: SortState) {
        // Only the in-memory state changes; getListAllFile re-queries from it, and the preference
        // is not written here.
        this.sortState.value = sortState
    }

    fun changeLayoutView(columns: Int) {
        // setValue requires the main thread, so this must be called there.
        PreferencesUtils.putInteger("layout_column", columns)
        layoutColumnsLiveData.value = columns
    }
}
