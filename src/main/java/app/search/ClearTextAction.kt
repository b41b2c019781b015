/*
 * Resets the fragment's savedQuery to empty each time it is invoked.
 */
package app.search

class ClearTextAction(private val fragment: YoutubeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.savedQuery = ""
    }
}
