package app.music.dao

import com.box.music.io.entity.User

/** The user table: the guest user and, once signed in, the login user (UserDaoImpl). */
interface UserDao {
    /** INSERT OR REPLACE. */
    suspend fun insert(user: User)

    suspend fun update(user: User)

    suspend fun getGuestUser(): User?

    suspend fun getLoginUser(): User?

    suspend fun deleteLoginUser()
}
