/*
 * Inserts search_history rows that hold only a keyword; Room compiles createQuery once and calls
 * bind for each entity to fill the single placeholder.
 */
package app.music.dao;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.SearchHistory;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class SearchHistoryInsertAdapter extends EntityInsertionAdapter {
    public SearchHistoryInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a constraint conflict removes the existing row and inserts the new one,
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `search_history` (`keyword`) VALUES (?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        SearchHistory searchHistory = (SearchHistory) item;
        if (searchHistory.getKeyword() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, searchHistory.getKeyword());
        }
    }
}
