/*
 * Wraps the view model's song lookup by id as a suspending callable.
 */
package app.viewmodel

class GetSongCoroutine(
    private val viewModel: YtViewModel,
    private val songId: String
) {
    suspend operator fun invoke() = viewModel.getSong(songId)
}
