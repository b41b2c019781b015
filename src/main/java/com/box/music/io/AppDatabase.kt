package com.box.music.io

import androidx.room.RoomDatabase
import app.music.dao.IpDao
import app.music.dao.PlaylistDao
import app.music.dao.PlaylistSongDao
import app.music.dao.RemoteConfigDao
import app.music.dao.SearchHistoryDao
import app.music.dao.SongDao
import app.music.dao.UserDao

/**
 * Each accessor returns one DAO per database instance; the implementing class creates each one
 * lazily on its first call.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun ipDao(): IpDao
    abstract fun userDao(): UserDao
    abstract fun remoteConfigDao(): RemoteConfigDao
    abstract fun playlistDao(): PlaylistDao
    abstract fun songDao(): SongDao
    abstract fun playlistSongDao(): PlaylistSongDao
    abstract fun searchHistoryDao(): SearchHistoryDao
}
