/*
 * A shared compiled statement that deletes every row of search_history; it has no placeholders, so
 * nothing needs binding before it runs.
 */
package app.music.dao;

import com.box.music.io.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchHistoryClearStatement extends SharedSQLiteStatement {
    public SearchHistoryClearStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from search_history";
    }
}
