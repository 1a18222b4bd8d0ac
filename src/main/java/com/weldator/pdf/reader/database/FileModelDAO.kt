/*
 * Room DAO for the file table: blocking reads of one row or the whole table, deletes filtered by
 * the recent and favorite flags, and LiveData queries that Room re-runs when the table changes.
 * Each text parameter goes into LIKE unchanged, so the caller must add any wildcards.
 */
package com.weldator.pdf.reader.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weldator.pdf.reader.model.FileModel

@Dao
interface FileModelDAO {
    /**
     * A row whose primary key already exists is replaced, so re-inserting a model overwrites its
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(fileModel: FileModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(fileModels: List<FileModel>)

    @Delete
    fun delete(fileModel: FileModel)

    @Query("SELECT * FROM file WHERE path = :path LIMIT 1")
    fun getFileByPath(path: String): FileModel?

    @Query("DELETE FROM file")
    fun deleteAll()

    @Query("DELETE FROM file WHERE is_recent = 1")
    fun deleteAllRecent()

    @Query("DELETE FROM file WHERE is_favorite = 1")
    fun deleteAllFavorite()

    @Query("SELECT * FROM file WHERE name LIKE :textSearch")
    fun getLiveDataSearchFile(textSearch: String): LiveData<List<FileModel>>

    @Query("SELECT * FROM file")
    fun getAllFile(): List<FileModel>

    /**
     * sortState 1 makes the first CASE yield name, sorting ascending; 0 makes the second yield
     * name, sorting descending; any other value leaves both null and the order unspecified.
     */
    @Query("SELECT * FROM file WHERE name LIKE :textSearch ORDER BY CASE WHEN :sortState = 1 THEN (name)END ASC ,CASE WHEN :sortState = 0 THEN (name) END DESC  ")
    fun getLiveDataAllFile(sortState: Int, textSearch: String): LiveData<List<FileModel>>

    @Query("SELECT * FROM file WHERE is_recent = 1 AND name LIKE :textSearch ORDER BY time_recent DESC")
    fun getRecentFiles(textSearch: String): LiveData<List<FileModel>>

    @Query("SELECT * FROM file WHERE is_favorite = 1 AND name LIKE :textSearch")
    fun getFavoriteFiles(textSearch: String): LiveData<List<FileModel>>

}
