/*
 * Room database over the five word tables, with Dates stored as epoch milliseconds through
 * Converters and one lazily built instance per process.
 */
package com.dravovel.high5.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.dravovel.high5.room.entity.AllWords
import com.dravovel.high5.room.entity.Learned
import com.dravovel.high5.room.entity.MainWords
import com.dravovel.high5.room.entity.Media
import com.dravovel.high5.room.entity.UpdateCheck
import java.util.Date

@Database(
    entities = [AllWords::class, MainWords::class, Media::class, Learned::class, UpdateCheck::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(AppDatabase.Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun wordsDao(): WordsDao

    class Converters {
        /**
         * Null maps to null both ways, and a Long is read as milliseconds since the epoch.
         */
        @TypeConverter
        fun toDate(time: Long?) = time?.let { Date(it) }

        @TypeConverter
        fun fromDate(date: Date?) = date?.time
    }

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /** One instance per process, so LiveData sees every write. Callers read on the main thread. */
        fun get(context: Context): AppDatabase = instance ?: synchronized(this) {
            // Checked again inside the lock, so two threads racing past the first check build only
            // one database; applicationContext keeps no Activity alive.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "high5.db")
                .allowMainThreadQueries()
                .build()
                .also { instance = it }
        }
    }
}
