/*
 * Two copy helpers that report success as a Boolean instead of throwing an IOException. One copies
 * a whole file through channels, and the other drains one stream into another.
 */
package com.box.music.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.FileChannel

fun copy(source: File?, target: File?): Boolean {
    var ins: FileChannel? = null
    var out: FileChannel? = null

    return try {
        // Missing parent directories are created first, because FileOutputStream fails when the
        // folder does not exist.
        target?.parentFile?.mkdirs()
        ins = FileInputStream(source).channel
        out = FileOutputStream(target).channel
        // Transfers from position 0 for the source's full size into the target, which
        // FileOutputStream truncated on opening.
        out.transferFrom(ins, 0, ins.size())
        true
    } catch (e: IOException) {
        e.printStackTrace()
        false
    } finally {
        // Both channels are closed whether or not the copy succeeded; errors while closing are
        // only logged.
        try {
            if (ins != null && ins.isOpen) {
                ins.close()
            }
            if (out != null && out.isOpen) {
                out.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/**
 * Neither stream is closed here, so the caller still owns both and must close them.
 */
fun copy(`in`: InputStream, out: OutputStream): Boolean {
    return try {
        `in`.copyTo(out)
        true
    } catch (e: IOException) {
        e.printStackTrace()
        false
    }
}
