package com.solnevik.watcher.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.db.LocationDao
import app.db.ReceivedVoiceDao
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.ReceivedRealtimeVoice

@Database(entities = [Location::class, ReceivedRealtimeVoice::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun locationDao(): LocationDao

    abstract fun realtimeVoiceDao(): ReceivedVoiceDao

    val realtimeDao: ReceivedVoiceDao get() = realtimeVoiceDao()
}
