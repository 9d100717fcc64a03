package com.calbetor.animapp.room

import androidx.room.Room
import androidx.room.RoomDatabase
import com.calbetor.animapp.App
import w5.DownloadDao
import w5.EpisodeBaseDao
import w5.EpisodeDao
import w5.GenreRepository
import w5.RemoteKeyDao
import w5.TimerDao
import w5.UpcomingDao

abstract class AppDatabase : RoomDatabase() {

    abstract val animeDao: AnimeDao
    abstract val seasonDao: SeasonDao
    abstract val subscriptionDao: EpisodeDao
    abstract val userDao: DownloadDao
    abstract val historyDao: EpisodeBaseDao
    abstract val favoriteDao: GenreRepository
    abstract val genreDao: TimerDao
    abstract val settingDao: UpcomingDao
    abstract val remoteKeyDao: RemoteKeyDao

    companion object {
        /**
         * Built once on first access and then shared. Kotlin's default lazy is synchronized, so
         * concurrent first calls get the same database.
         */
        private val databaseLazy = lazy {
            Room.databaseBuilder(
                App.instance.applicationContext,
                AppDatabase::class.java,
                "animetube"
            ).c().build()
        }
        /**
         * First access runs the builder, which reads App.instance, so App.instance must already be
         * available.
         */
        val instance: AppDatabase
            get() = databaseLazy.value
    }
}
