/*
 * Rejects any inserted text that contains a non-digit by returning an empty replacement, and keeps
 * all-digit text as it is; for example, pasting "12a" inserts nothing.
 */
package app.ui2

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class DigitsOnlyFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        if (!TextUtils.isDigitsOnly(source)) {
            return ""
        }
        return source
    }
}
