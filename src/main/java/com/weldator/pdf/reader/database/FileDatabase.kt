/*
 * Room database over the FileModel table; getInstance builds a new database object per call, so
 * sharing relies on the caller keeping one.
 */
package com.weldator.pdf.reader.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.weldator.pdf.reader.model.FileModel

@Database(entities = [FileModel::class], version = 1, exportSchema = false)
abstract class FileDatabase : RoomDatabase() {

    abstract fun fileDao(): FileModelDAO

    companion object {
        private const val DB_NAME = "pdf_file"

        fun getInstance(context: Context): FileDatabase {

            // Main-thread queries are permitted, so blocking DAO reads do not throw on the UI
            // thread.
            return Room.databaseBuilder(context, FileDatabase::class.java, DB_NAME)
                .allowMainThreadQueries().build()
        }
    }

}
