/*
 * Wraps the framework SQLite helper factory so that each helper it builds keeps the caller's name
 * and callback but gets a configuration whose last argument is true. Configurations without a name
 * are rejected.
 */
package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class OpenHelperFactory(val context: Context) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val name = configuration.name
        // A null or empty name, which would mean an in-memory database, throws
        // IllegalArgumentException before any helper is built.
        require(!name.isNullOrEmpty()) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        // Same name and callback, but the database lives in the no-backup directory
        val noBackupConfiguration = SupportSQLiteOpenHelper.Configuration(context, name, configuration.callback, true)
        return FrameworkSQLiteOpenHelperFactory().create(noBackupConfiguration)
    }
}
