/*
 * Maps a Song entity onto a seventeen-column insert into the song table for Room's insertion
 * adapter. Room prepares the query once and calls bind for each entity. bind fills the
 * placeholders in the same order the columns appear in the query, so a column added to one must be
 * added at the same position in the other.
 */
package app.music.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.Song;

@SuppressWarnings("all")
public final class SongInsertAdapter extends EntityInsertionAdapter {
  public SongInsertAdapter(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public final String createQuery() {
    // With INSERT OR IGNORE, a song whose row would break a primary-key or uniqueness constraint
    // is skipped, and the stored row is left as it was.
    return "INSERT OR IGNORE INTO `song` (`songEntityId`,`songId`,`type`,`localPath`,`url`,`name`,`artist`,`cover`,`lyric`,`duration`,`durationText`,`albumId`,`albumName`,`isPlaying`,`downloadStatus`,`taskId`,`checked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object obj) {
    Song song = (Song) obj;
    // A null string binds as SQL NULL, and any other value goes through bindString; each string
    // field below does the same.
    if (song.getSongEntityId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, song.getSongEntityId());
    }
    if (song.getSongId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, song.getSongId());
    }
    if (song.getType() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, song.getType());
    }
    if (song.getLocalPath() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, song.getLocalPath());
    }
    if (song.getUrl() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, song.getUrl());
    }
    if (song.getName() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, song.getName());
    }
    if (song.getArtist() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, song.getArtist());
    }
    if (song.getCover() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, song.getCover());
    }
    if (song.getLyric() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, song.getLyric());
    }
    // duration is written as an integer, as are albumId and taskId further down.
    statement.bindLong(10, song.getDuration());
    if (song.getDurationText() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, song.getDurationText());
    }
    statement.bindLong(12, song.getAlbumId());
    if (song.getAlbumName() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, song.getAlbumName());
    }
    // isPlaying is stored as 1 for true and 0 for false.
    statement.bindLong(14, song.isPlaying() ? 1 : 0);
    if (song.getDownloadStatus() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, song.getDownloadStatus());
    }
    statement.bindLong(16, song.getTaskId());
    // checked uses the same 1/0 encoding. Its placeholder, 17, matches the last column in the
    // query's list.
    statement.bindLong(17, song.getChecked() ? 1 : 0);
  }
}
