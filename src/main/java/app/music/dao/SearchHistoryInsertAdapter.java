package app.music.dao;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.SearchHistory;

public final class SearchHistoryInsertAdapter extends v1.j_2 {
    public SearchHistoryInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // With OR REPLACE, a row that conflicts on a unique constraint is replaced instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `search_history` (`keyword`) VALUES (?)";
    }

    @Override
    public final void d(z1.f_2 statement, Object item) {
        SearchHistory searchHistory = (SearchHistory) item;
        // A null keyword goes through t(), so f() never receives null.
        if (searchHistory.getKeyword() == null) {
            statement.t(1);
        } else {
            statement.f(1, searchHistory.getKeyword());
        }
    }
}
