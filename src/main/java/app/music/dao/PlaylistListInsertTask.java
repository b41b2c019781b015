/*
 * Inserts a list of playlists in one transaction through the DAO's playlist insertion adapter. It
 * returns Unit so it can be handed to Room's coroutine execution.
 */
package app.music.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PlaylistListInsertTask implements Callable<Unit> {

  public final PlaylistDaoImpl dao;

  public final List playlists;

  public PlaylistListInsertTask(PlaylistDaoImpl playlistDaoImpl, ArrayList arrayList) {
    this.dao = playlistDaoImpl;
    this.playlists = arrayList;
  }

  @Override
  public Unit call() throws Exception {
    dao.__db.beginTransaction();
    try {
      dao.__insertionAdapterOfPlaylist.insert(this.playlists);
      // The transaction is marked successful only after every insert. If insert throws,
      // endTransaction in finally rolls the whole list back.
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
