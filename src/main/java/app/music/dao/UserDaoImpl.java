package app.music.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.User;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements UserDao. The guest user (isGuest 1) is kept for good; a login user (isGuest 0) is
 * stored at sign-in and deleted at logout. Reads go through LoadUserTask and LoadCurrentUserTask,
 * the delete through DeleteLoginUserTask.
 */
public final class UserDaoImpl implements UserDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<User> __insertionAdapterOfUser;
    public final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;
    public final SharedSQLiteStatement __preparedStmtOfDeleteLoginUser;

    public UserDaoImpl(AppDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `user` (`userEntityId`,`userId`,`isGuest`,`name`,`cover`,`token`,`backendUserId`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, User user) {
                bindUser(statement, user);
            }
        };
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `user` SET `userEntityId` = ?,`userId` = ?,`isGuest` = ?,`name` = ?,`cover` = ?,`token` = ?,`backendUserId` = ? WHERE `userEntityId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, User user) {
                bindUser(statement, user);
                statement.bindString(8, user.getUserEntityId());
            }
        };
        this.__preparedStmtOfDeleteLoginUser = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "delete from user where isGuest = 0";
            }
        };
    }

    static void bindUser(SupportSQLiteStatement statement, User user) {
        statement.bindString(1, user.getUserEntityId());
        statement.bindString(2, user.getUserId());
        statement.bindLong(3, user.isGuest() ? 1 : 0);
        statement.bindString(4, user.getName());
        statement.bindString(5, user.getCover());
        statement.bindString(6, user.getToken());
        statement.bindLong(7, user.getBackendUserId());
    }

    @Override
    public Object insert(final User user, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfUser.insert(user);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final User user, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __updateAdapterOfUser.handle(user);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getGuestUser(Continuation<? super User> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user where isGuest = ? limit 1", 1);
        query.bindLong(1, 1);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new LoadUserTask(this, query), continuation);
    }

    @Override
    public Object getLoginUser(Continuation<? super User> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user where isGuest = ? limit 1", 1);
        query.bindLong(1, 0);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new LoadCurrentUserTask(this, query), continuation);
    }

    @Override
    public Object deleteLoginUser(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new DeleteLoginUserTask(this), continuation);
    }
}
