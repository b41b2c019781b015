package app.music.dao;

import com.box.music.io.AppDatabase;

public final class SearchHistoryClearStatement extends v1.n0_2 {
    public SearchHistoryClearStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so every search_history row is deleted.
        return "delete from search_history";
    }
}
