package app.remote

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The steps from each older schema version to the next, up to version 10 (AppDatabase_Impl).
 * Only version 10's tables are known, so each step creates those that the file lacks; tables it
 * already holds are kept with their rows.
 */
object Migrations {
    val first = step(1)
    val second = step(2)
    val third = step(3)
    val fourth = step(4)
    val fifth = step(5)
    val sixth = step(6)
    val seventh = step(7)
    val eighth = step(8)
    val ninth = step(9)

    private fun step(from: Int) = object : Migration(from, from + 1) {
        override fun migrate(db: SupportSQLiteDatabase) {
            tables.forEach { db.execSQL(it) }
        }
    }

    private val tables = listOf(
        "CREATE TABLE IF NOT EXISTS `search_history` (`keyword` TEXT NOT NULL, PRIMARY KEY(`keyword`))",
        "CREATE TABLE IF NOT EXISTS `user` (`userEntityId` TEXT NOT NULL, `userId` TEXT NOT NULL, `isGuest` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, `token` TEXT NOT NULL, `backendUserId` INTEGER NOT NULL, PRIMARY KEY(`userEntityId`))",
        "CREATE TABLE IF NOT EXISTS `remote_config` (`configEntityId` INTEGER NOT NULL, `downloadable` INTEGER NOT NULL, `bgEnable` INTEGER NOT NULL, `remark` TEXT NOT NULL, `downloadFix` INTEGER NOT NULL, `activityCount` INTEGER NOT NULL, `lucky` REAL NOT NULL, `adEnable` INTEGER NOT NULL, PRIMARY KEY(`configEntityId`))",
        "CREATE TABLE IF NOT EXISTS `playlist` (`playlistEntityId` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `type` TEXT NOT NULL, `userCreatorId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `cover` TEXT NOT NULL, `songCount` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `checked` INTEGER NOT NULL, PRIMARY KEY(`playlistEntityId`))",
        "CREATE TABLE IF NOT EXISTS `song` (`songEntityId` TEXT NOT NULL, `songId` TEXT NOT NULL, `type` TEXT NOT NULL, `localPath` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `artist` TEXT NOT NULL, `cover` TEXT NOT NULL, `lyric` TEXT NOT NULL, `duration` INTEGER NOT NULL, `durationText` TEXT NOT NULL, `albumId` INTEGER NOT NULL, `albumName` TEXT NOT NULL, `isPlaying` INTEGER NOT NULL, `downloadStatus` TEXT NOT NULL, `taskId` INTEGER NOT NULL, `checked` INTEGER NOT NULL, PRIMARY KEY(`songEntityId`))",
        "CREATE TABLE IF NOT EXISTS `playlist_song_cross` (`playlistEntityId` TEXT NOT NULL, `songEntityId` TEXT NOT NULL, PRIMARY KEY(`playlistEntityId`, `songEntityId`))",
        "CREATE TABLE IF NOT EXISTS `ip` (`ip` TEXT NOT NULL, `type` TEXT NOT NULL, `country` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `region` TEXT NOT NULL, `city` TEXT NOT NULL, `org` TEXT NOT NULL, `isp` TEXT NOT NULL, `gmt` TEXT NOT NULL, PRIMARY KEY(`ip`))"
    )
}
