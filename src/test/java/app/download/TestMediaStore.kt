package app.download

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import java.nio.file.Files

/** Test stand-in for the device's MediaStore audio table (Robolectric has none): one file per row. */
class TestMediaStore : ContentProvider() {
    private val rows = mutableListOf<ContentValues>()
    private val dir by lazy { Files.createTempDirectory("media").toFile() }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = rows.size + 1L
        val row = ContentValues(values ?: ContentValues())
        row.put(MediaStore.Audio.Media._ID, id)
        if (!row.containsKey(MediaStore.Audio.Media.DATA)) row.put(MediaStore.Audio.Media.DATA, File(dir, "$id").path)
        rows += row
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
    }

    private fun rowOf(uri: Uri) = rows.firstOrNull { it.getAsString(MediaStore.Audio.Media._ID) == uri.lastPathSegment }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf("_id", "_data", "_display_name", "artist", "album", "album_id", "composer",
            "is_ringtone", "is_alarm", "is_notification", "_size", "date_added")
        val cursor = MatrixCursor(columns)
        val match = if (uri == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) rows.reversed() else listOfNotNull(rowOf(uri))
        for (row in match) cursor.addRow(columns.map { column ->
            when {
                row.containsKey(column) -> row.get(column)
                column == "_size" -> File(row.getAsString("_data")).length()
                column.startsWith("is_") || column.endsWith("_id") || column == "date_added" -> 0
                else -> ""
            }
        })
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File(rowOf(uri)?.getAsString(MediaStore.Audio.Media.DATA) ?: throw FileNotFoundException(uri.toString()))
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) or ParcelFileDescriptor.MODE_CREATE)
    }

    override fun getType(uri: Uri): String? = null

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (rows.remove(rowOf(uri))) 1 else 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
