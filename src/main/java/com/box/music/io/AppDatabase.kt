/*
 * Declares the Room database that holds seven entity tables at schema version 10, with one
 * abstract accessor per DAO. AppDatabase_Impl supplies those accessors.
 */
package com.box.music.io

import androidx.room.Database
import androidx.room.RoomDatabase
import app.music.dao.IpDao
import app.music.dao.PlaylistDao
import app.music.dao.PlaylistSongDao
import app.music.dao.RemoteConfigDao
import app.music.dao.SearchHistoryDao
import app.music.dao.SongDao
import app.music.dao.UserDao
import com.box.music.io.entity.IP
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.PlaylistSongCrossRef
import com.box.music.io.entity.RemoteConfig
import com.box.music.io.entity.SearchHistory
import com.box.music.io.entity.Song
import com.box.music.io.entity.User

@Database(
    entities = [SearchHistory::class, User::class, RemoteConfig::class, Playlist::class, Song::class,
        PlaylistSongCrossRef::class, IP::class],
    version = 10
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun ipDao(): IpDao
    abstract fun userDao(): UserDao
    abstract fun remoteConfigDao(): RemoteConfigDao
    abstract fun playlistDao(): PlaylistDao
    abstract fun songDao(): SongDao
    abstract fun playlistSongDao(): PlaylistSongDao
    abstract fun searchHistoryDao(): SearchHistoryDao

    /**
     * This alias returns the same object as playlistSongDao(). In AppDatabase_Impl both calls read
     * one lazy field, so callers of either name share a single DAO instance.
     */
    fun playlistSongCrossRefDao(): PlaylistSongDao = playlistSongDao()
}
