package app.image

import com.bumptech.glide.request.RequestOptions

/** CoverOptions is the name some lists use for the CoverPlaceholder options. */
object CoverOptions {
    fun placeholder(): RequestOptions = CoverPlaceholder.options()
}
