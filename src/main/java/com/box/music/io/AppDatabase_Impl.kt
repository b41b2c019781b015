/*
 * Implements AppDatabase for Room. Each DAO is built lazily on its first request. createOpenHelper
 * hands Room a delegate that creates, drops and checks the seven tables. When the file is opened,
 * RoomOpenHelper calls createAllTables and onCreate for a new file, or runs migrations between
 * onPreMigrate and onPostMigrate. It then uses onValidateSchema to compare each live table with
 * the expected layout. onOpen then stores the database handle and starts the invalidation tracker.
 * The DDL strings, the column descriptions in onValidateSchema, the table list given to the
 * tracker and the identity hash must all agree, or opening fails validation.
 */
package com.box.music.io

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import app.music.dao.IpDao
import app.music.dao.IpDaoImpl
import app.music.dao.PlaylistDao
import app.music.dao.PlaylistDaoImpl
import app.music.dao.PlaylistSongCrossDaoImpl
import app.music.dao.PlaylistSongDao
import app.music.dao.RemoteConfigDao
import app.music.dao.RemoteConfigDaoImpl
import app.music.dao.SearchHistoryDao
import app.music.dao.SearchHistoryDaoImpl
import app.music.dao.SongDao
import app.music.dao.SongDaoImpl
import app.music.dao.UserDao
import app.music.dao.UserDaoImpl

/**
 * These suppressions only silence warnings about the underscore-prefixed names and the class name
 * used throughout.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "FunctionName", "LocalVariableName")
class AppDatabase_Impl : AppDatabase() {
  /**
   * Every DAO field uses the same pattern: Kotlin's default lazy is synchronized, so the Impl is
   * built once on first access and shared by all later callers. The DAO keeps a reference to this
   * database for running its queries.
   */
  private val _searchHistoryDao: Lazy<SearchHistoryDao> = lazy {
    SearchHistoryDaoImpl(this)
  }

  private val _userDao: Lazy<UserDao> = lazy {
    UserDaoImpl(this)
  }

  private val _remoteConfigDao: Lazy<RemoteConfigDao> = lazy {
    RemoteConfigDaoImpl(this)
  }

  private val _playlistDao: Lazy<PlaylistDao> = lazy {
    PlaylistDaoImpl(this)
  }

  private val _songDao: Lazy<SongDao> = lazy {
    SongDaoImpl(this)
  }

  /**
   * This one instance backs both playlistSongDao() and the inherited alias playlistSongCrossDao().
   */
  private val _playlistSongDao: Lazy<PlaylistSongDao> = lazy {
    PlaylistSongCrossDaoImpl(this)
  }

  private val _ipDao: Lazy<IpDao> = lazy {
    IpDaoImpl(this)
  }

  /**
   * Room calls this once while initialising the database. It wraps the schema delegate and the two
   * hashes in a RoomOpenHelper, which acts as the SQLite open callback.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 10 passed to Delegate must equal the version in @Database. Room compares it with the
    // stored user_version to decide between create, migrate or plain open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(10) {
      // This runs only when the file has no schema yet. The IF NOT EXISTS clauses make a repeated
      // call harmless. Every column is NOT NULL, so inserts through the DAOs must supply a value
      // for each field.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // keyword is the whole primary key, so saving the same search text twice cannot create a
        // second row. Whether a duplicate fails or replaces depends on the DAO's conflict
        // strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`keyword` TEXT NOT NULL, PRIMARY KEY(`keyword`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userEntityId` TEXT NOT NULL, `userId` TEXT NOT NULL, `isGuest` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, `token` TEXT NOT NULL, `backendUserId` INTEGER NOT NULL, PRIMARY KEY(`userEntityId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_config` (`configEntityId` INTEGER NOT NULL, `downloadable` INTEGER NOT NULL, `bgEnable` INTEGER NOT NULL, `remark` TEXT NOT NULL, `downloadFix` INTEGER NOT NULL, `activityCount` INTEGER NOT NULL, `lucky` REAL NOT NULL, `adEnable` INTEGER NOT NULL, PRIMARY KEY(`configEntityId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`playlistEntityId` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `type` TEXT NOT NULL, `userCreatorId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `cover` TEXT NOT NULL, `songCount` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `checked` INTEGER NOT NULL, PRIMARY KEY(`playlistEntityId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `song` (`songEntityId` TEXT NOT NULL, `songId` TEXT NOT NULL, `type` TEXT NOT NULL, `localPath` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `artist` TEXT NOT NULL, `cover` TEXT NOT NULL, `lyric` TEXT NOT NULL, `duration` INTEGER NOT NULL, `durationText` TEXT NOT NULL, `albumId` INTEGER NOT NULL, `albumName` TEXT NOT NULL, `isPlaying` INTEGER NOT NULL, `downloadStatus` TEXT NOT NULL, `taskId` INTEGER NOT NULL, `checked` INTEGER NOT NULL, PRIMARY KEY(`songEntityId`))")
        // The composite key (playlistEntityId, songEntityId) allows each song at most once per
        // playlist. No foreign keys are declared, so deleting a playlist or song leaves its link
        // rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_song_cross` (`playlistEntityId` TEXT NOT NULL, `songEntityId` TEXT NOT NULL, PRIMARY KEY(`playlistEntityId`, `songEntityId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ip` (`ip` TEXT NOT NULL, `type` TEXT NOT NULL, `country` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `region` TEXT NOT NULL, `city` TEXT NOT NULL, `org` TEXT NOT NULL, `isp` TEXT NOT NULL, `gmt` TEXT NOT NULL, PRIMARY KEY(`ip`))")
        // Room keeps its schema fingerprint in a single row with id 42. On later opens,
        // RoomOpenHelper compares that row with the identity hash given to its constructor. This
        // string must therefore stay identical to the first hash argument below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '18b2dd14a128d02c599b312e5bc1c0b9')")
      }

      // Room uses this on a destructive upgrade, meaning no migration path exists and destructive
      // fallback is enabled. Every table is dropped, so all stored data is lost. Each registered
      // callback then hears onDestructiveMigration before createAllTables rebuilds the empty
      // tables.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `search_history`")
        db.execSQL("DROP TABLE IF EXISTS `user`")
        db.execSQL("DROP TABLE IF EXISTS `remote_config`")
        db.execSQL("DROP TABLE IF EXISTS `playlist`")
        db.execSQL("DROP TABLE IF EXISTS `song`")
        db.execSQL("DROP TABLE IF EXISTS `playlist_song_cross`")
        db.execSQL("DROP TABLE IF EXISTS `ip`")
        // mCallbacks is read once into a local, so the null check and the loop both see the same
        // list.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      // This runs after createAllTables on a brand-new file. It only forwards to user callbacks,
      // for example to seed rows.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      // mDatabase must be assigned before internalInitInvalidationTracker, because the tracker
      // sets up its own state on this handle. User onOpen callbacks run last, so they see a fully
      // ready database.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      // Room removes its FTS sync triggers before migrations run. No FTS entities are declared
      // here, so this step leaves these seven tables untouched.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // For each table in turn, this method builds the expected TableInfo and reads the real one
      // with TableInfo.read. It returns at the first table that differs, so only one mismatch is
      // ever reported. The arguments of each Column are name, SQLite type affinity, not-null,
      // 1-based primary-key position (0 means not part of the key), default value and origin. For
      // example, keyword is TEXT, not null, position 1, with no default. Equality covers columns,
      // foreign keys and indices, so any change to an entity field needs a matching migration.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The map's initial capacity equals the table's column count. It is 1 here, then 7 for
        // user, 8 for remote_config, 10 for playlist, 17 for song, 2 for the cross table and 9 for
        // ip.
        val _columnsSearchHistory: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        _columnsSearchHistory.put("keyword", TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchHistory: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSearchHistory: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSearchHistory: TableInfo = TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory)
        val _existingSearchHistory: TableInfo = TableInfo.read(db, "search_history")
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          // Room turns an invalid result into an exception that opens with this text. It names the
          // table and its entity class, then prints the expected and the found layout for
          // comparison.
          return RoomOpenHelper.ValidationResult(false, """
              |search_history(com.box.music.io.entity.SearchHistory).
              | Expected:
              |""".trimMargin() + _infoSearchHistory + """
              |
              | Found:
              |""".trimMargin() + _existingSearchHistory)
        }
        // userEntityId alone is the primary key (position 1). userId and the other six columns are
        // ordinary not-null fields.
        val _columnsUser: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsUser.put("userEntityId", TableInfo.Column("userEntityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("isGuest", TableInfo.Column("isGuest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("cover", TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("token", TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("backendUserId", TableInfo.Column("backendUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUser: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUser: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUser: TableInfo = TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser)
        val _existingUser: TableInfo = TableInfo.read(db, "user")
        if (!_infoUser.equals(_existingUser)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user(com.box.music.io.entity.User).
              | Expected:
              |""".trimMargin() + _infoUser + """
              |
              | Found:
              |""".trimMargin() + _existingUser)
        }
        val _columnsRemoteConfig: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsRemoteConfig.put("configEntityId", TableInfo.Column("configEntityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteConfig.put("downloadable", TableInfo.Column("downloadable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteConfig.put("bgEnable", TableInfo.Column("bgEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteConfig.put("remark", TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteConfig.put("downloadFix", TableInfo.Column("downloadFix", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteConfig.put("activityCount", TableInfo.Column("activityCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // lucky is the only REAL column in the schema. A Float or Double field maps to this
        // affinity, so switching the field to an integer type would fail this check.
        _columnsRemoteConfig.put("lucky", TableInfo.Column("lucky", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteConfig.put("adEnable", TableInfo.Column("adEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRemoteConfig: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRemoteConfig: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRemoteConfig: TableInfo = TableInfo("remote_config", _columnsRemoteConfig, _foreignKeysRemoteConfig, _indicesRemoteConfig)
        val _existingRemoteConfig: TableInfo = TableInfo.read(db, "remote_config")
        if (!_infoRemoteConfig.equals(_existingRemoteConfig)) {
          return RoomOpenHelper.ValidationResult(false, """
              |remote_config(com.box.music.io.entity.RemoteConfig).
              | Expected:
              |""".trimMargin() + _infoRemoteConfig + """
              |
              | Found:
              |""".trimMargin() + _existingRemoteConfig)
        }
        // checked and isPrivate are stored as INTEGER. Boolean entity fields are written as 0 or 1
        // in this affinity.
        val _columnsPlaylist: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsPlaylist.put("playlistEntityId", TableInfo.Column("playlistEntityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("playlistId", TableInfo.Column("playlistId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("userCreatorId", TableInfo.Column("userCreatorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("cover", TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("songCount", TableInfo.Column("songCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("isPrivate", TableInfo.Column("isPrivate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("checked", TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylist: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPlaylist: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPlaylist: TableInfo = TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist)
        val _existingPlaylist: TableInfo = TableInfo.read(db, "playlist")
        if (!_infoPlaylist.equals(_existingPlaylist)) {
          return RoomOpenHelper.ValidationResult(false, """
              |playlist(com.box.music.io.entity.Playlist).
              | Expected:
              |""".trimMargin() + _infoPlaylist + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylist)
        }
        // The song table has 17 columns with songEntityId as the sole key. Adding or removing one
        // field changes this map and the CREATE statement together.
        val _columnsSong: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
        _columnsSong.put("songEntityId", TableInfo.Column("songEntityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("songId", TableInfo.Column("songId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("localPath", TableInfo.Column("localPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("artist", TableInfo.Column("artist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("cover", TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("lyric", TableInfo.Column("lyric", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("durationText", TableInfo.Column("durationText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("albumId", TableInfo.Column("albumId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("albumName", TableInfo.Column("albumName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("isPlaying", TableInfo.Column("isPlaying", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("downloadStatus", TableInfo.Column("downloadStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("taskId", TableInfo.Column("taskId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("checked", TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSong: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSong: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSong: TableInfo = TableInfo("song", _columnsSong, _foreignKeysSong, _indicesSong)
        val _existingSong: TableInfo = TableInfo.read(db, "song")
        if (!_infoSong.equals(_existingSong)) {
          return RoomOpenHelper.ValidationResult(false, """
              |song(com.box.music.io.entity.Song).
              | Expected:
              |""".trimMargin() + _infoSong + """
              |
              | Found:
              |""".trimMargin() + _existingSong)
        }
        // The positions 1 and 2 mirror the order in PRIMARY KEY(`playlistEntityId`,
        // `songEntityId`). Swapping them in the DDL would make TableInfo report a mismatch.
        val _columnsPlaylistSongCross: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsPlaylistSongCross.put("playlistEntityId", TableInfo.Column("playlistEntityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistSongCross.put("songEntityId", TableInfo.Column("songEntityId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylistSongCross: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPlaylistSongCross: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPlaylistSongCross: TableInfo = TableInfo("playlist_song_cross", _columnsPlaylistSongCross, _foreignKeysPlaylistSongCross, _indicesPlaylistSongCross)
        val _existingPlaylistSongCross: TableInfo = TableInfo.read(db, "playlist_song_cross")
        if (!_infoPlaylistSongCross.equals(_existingPlaylistSongCross)) {
          return RoomOpenHelper.ValidationResult(false, """
              |playlist_song_cross(com.box.music.io.entity.PlaylistSongCrossRef).
              | Expected:
              |""".trimMargin() + _infoPlaylistSongCross + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylistSongCross)
        }
        // ip is both the key and a column of the same name, so each address appears at most once
        // in this table.
        val _columnsIp: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsIp.put("ip", TableInfo.Column("ip", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIp.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIp.put("country", TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIp.put("countryCode", TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIp.put("region", TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIp.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIp.put("org", TableInfo.Column("org", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIp.put("isp", TableInfo.Column("isp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIp.put("gmt", TableInfo.Column("gmt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIp: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesIp: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoIp: TableInfo = TableInfo("ip", _columnsIp, _foreignKeysIp, _indicesIp)
        val _existingIp: TableInfo = TableInfo.read(db, "ip")
        if (!_infoIp.equals(_existingIp)) {
          return RoomOpenHelper.ValidationResult(false, """
              |ip(com.box.music.io.entity.IP).
              | Expected:
              |""".trimMargin() + _infoIp + """
              |
              | Found:
              |""".trimMargin() + _existingIp)
        }
        // Reaching here means all seven tables matched. RoomOpenHelper then writes the identity
        // hash and the open proceeds.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "18b2dd14a128d02c599b312e5bc1c0b9", "d16b015ae6af3b9ab65842e49af4eb8a")
    // The file name, open callback and helper factory all come from the configuration passed in by
    // the database builder. A null name gives an in-memory SQLite database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Both maps are empty because there are no shadow tables and no views. Listing all seven tables
   * lets observable queries such as Flow or LiveData re-run after writes to any of them.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "search_history", "user", "remote_config", "playlist", "song", "playlist_song_cross", "ip")

  /**
   * This empties every table while keeping the schema. It throws if called on the main thread,
   * unless main-thread queries were allowed in the builder.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All seven deletes run in one transaction, so a failure part-way leaves every table
      // unchanged. Without foreign keys, the order of the DELETEs does not matter.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `search_history`")
      _db.execSQL("DELETE FROM `user`")
      _db.execSQL("DELETE FROM `remote_config`")
      _db.execSQL("DELETE FROM `playlist`")
      _db.execSQL("DELETE FROM `song`")
      _db.execSQL("DELETE FROM `playlist_song_cross`")
      _db.execSQL("DELETE FROM `ip`")
      super.setTransactionSuccessful()
    } finally {
      // This ends the transaction even after an exception, committing only if
      // setTransactionSuccessful was reached. The WAL checkpoint then moves the changes into the
      // main file.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction. If the caller wrapped clearAllTables in an
      // outer transaction, the space is not reclaimed here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Each DAO interface maps to an empty list because none of them need a type converter. All
   * entity columns use the built-in TEXT, INTEGER and REAL mappings.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(SearchHistoryDao::class.java, emptyList())
    _typeConvertersMap.put(UserDao::class.java, emptyList())
    _typeConvertersMap.put(RemoteConfigDao::class.java, emptyList())
    _typeConvertersMap.put(PlaylistDao::class.java, emptyList())
    _typeConvertersMap.put(SongDao::class.java, emptyList())
    _typeConvertersMap.put(PlaylistSongDao::class.java, emptyList())
    _typeConvertersMap.put(IpDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * The empty set means no AutoMigrationSpec classes have to be supplied to the builder.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations exist, so an upgrade from an older version relies only on Migration
   * objects in the configuration. Failing that, it relies on destructive fallback, which drops all
   * data through dropAllTables.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Reading .value builds the DAO on the first call and returns that same object on every call
   * after it.
   */
  public override fun searchHistoryDao(): SearchHistoryDao = _searchHistoryDao.value

  public override fun userDao(): UserDao = _userDao.value

  public override fun remoteConfigDao(): RemoteConfigDao = _remoteConfigDao.value

  public override fun playlistDao(): PlaylistDao = _playlistDao.value

  public override fun songDao(): SongDao = _songDao.value

  /**
   * This returns a PlaylistSongCrossDaoImpl typed as PlaylistSongDao. The inherited
   * playlistSongCrossDao() routes here as well.
   */
  public override fun playlistSongDao(): PlaylistSongDao = _playlistSongDao.value

  public override fun ipDao(): IpDao = _ipDao.value
}
