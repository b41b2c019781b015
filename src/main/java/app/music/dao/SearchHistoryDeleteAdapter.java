package app.music.dao;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.SearchHistory;

public final class SearchHistoryDeleteAdapter extends v1.i_2 {
    public SearchHistoryDeleteAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Because of the `=` match, a NULL bound here matches no row, even rows whose keyword is
        // NULL.
        return "DELETE FROM `search_history` WHERE `keyword` = ?";
    }

    @Override
    public final void d(z1.f_2 statement, Object item) {
        SearchHistory searchHistory = (SearchHistory) item;
        if (searchHistory.getKeyword() == null) {
            statement.t(1);
        } else {
            statement.f(1, searchHistory.getKeyword());
        }
    }
}
