package app.image

import com.bumptech.glide.request.RequestOptions
import com.music.your.v2.R

/**
 * Glide options that show the default cover while a cover loads and when it fails. Changes made
 * on it apply to a copy.
 */
object CoverPlaceholder : RequestOptions() {
    init {
        placeholder(R.drawable.default_cover)
        error(R.drawable.default_cover)
        autoClone()
    }

    fun options(): RequestOptions = this

    fun create(): RequestOptions = this

    fun get(): Int = R.drawable.default_cover
}
