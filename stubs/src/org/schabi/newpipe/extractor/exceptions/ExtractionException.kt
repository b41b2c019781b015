// Stand-in for NewPipe Extractor's exceptions (see org/schabi/newpipe/extractor/NewPipe.kt).
package org.schabi.newpipe.extractor.exceptions

open class ExtractionException(message: String) : Exception(message)

/** The content cannot be played (removed, private, blocked ...). */
class ContentNotAvailableException(message: String) : ExtractionException(message)

/** The site asks for a reCaptcha (HTTP 429). */
class ReCaptchaException : ExtractionException("reCaptcha challenge requested")
