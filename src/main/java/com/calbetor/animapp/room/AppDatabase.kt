/*
 * Room database that exposes each DAO through an abstract accessor. A single instance is built
 * lazily on the first read of instance, using the application context from App.instance and the
 * name "animetube". The builder sets fallbackToDestructiveMigration.
 */
package com.calbetor.animapp.room

import androidx.room.Room
import androidx.room.RoomDatabase
import com.calbetor.animapp.App
import dao.DownloadDao
import dao.EpisodeDao
import dao.EpisodeWallDao
import dao.GenreRepository
import dao.LeaderBoardRepository
import dao.TimerDao
import dao.UpcomingDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun animeDao(): AnimeDao
    abstract fun seasonDao(): SeasonDao
    abstract fun episodeDao(): EpisodeDao
    abstract fun downloadDao(): DownloadDao
    abstract fun episodeWallDao(): EpisodeWallDao
    abstract fun genreDao(): GenreRepository
    abstract fun timerDao(): TimerDao
    abstract fun upcomingDao(): UpcomingDao
    abstract fun leaderBoardDao(): LeaderBoardRepository

    companion object {
        /**
         * Kotlin lazy is synchronized by default, so concurrent first reads still build only one
         * database.
         */
        private val databaseLazy = lazy {
            Room.databaseBuilder(
                App.instance.applicationContext,
                AppDatabase::class.java,
                "animetube"
            ).fallbackToDestructiveMigration().build()
        }
        val instance: AppDatabase
            get() = databaseLazy.value
    }
}
