package app.database

import android.content.Context

class OpenHelperFactory(val context: Context) : z1.c_2.c_3 {
    override fun a(configuration: z1.c_2.b_2): z1.c_2 {
        val name = configuration.b
        // Unnamed configurations are rejected with IllegalArgumentException, because the no-backup
        // variant needs a file name.
        require(!name.isNullOrEmpty()) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        // Same name and callback, but the database lives in the no-backup directory
        val noBackupConfiguration = z1.c_2.b_2(context, name, configuration.c, true)
        return a2.d_2(
            noBackupConfiguration.a,
            noBackupConfiguration.b,
            noBackupConfiguration.c,
            noBackupConfiguration.d,
            noBackupConfiguration.e
        )
    }
}
