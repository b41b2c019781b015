// Stand-in for NewPipe Extractor's Localization (see org/schabi/newpipe/extractor/NewPipe.kt).
package org.schabi.newpipe.extractor.localization

class Localization(val languageCode: String, val countryCode: String?) {
    companion object {
        @JvmField
        val DEFAULT = Localization("en", "GB")
    }
}
