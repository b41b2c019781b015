/*
 * Deletes search_history rows by keyword: Room compiles the SQL from createQuery once and calls
 * bind for each entity it is given, putting the keyword in placeholder 1.
 */
package app.music.dao;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.SearchHistory;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class SearchHistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public SearchHistoryDeleteAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `search_history` WHERE `keyword` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        SearchHistory searchHistory = (SearchHistory) item;
        // A null keyword binds SQL NULL, and keyword = NULL never holds in SQL, so such an entity
        // deletes nothing.
        if (searchHistory.getKeyword() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, searchHistory.getKeyword());
        }
    }
}
