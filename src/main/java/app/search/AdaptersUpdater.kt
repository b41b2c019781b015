/*
 * Used as a callback: each RadioViewModel.Data received pushes its local, top, topic and genre
 * lists into the fragment's four matching adapters.
 */
package app.search

import app.viewmodel.RadioViewModel

class AdaptersUpdater(private val fragment: RadioFragment) : (RadioViewModel.Data) -> Unit {
    override fun invoke(data: RadioViewModel.Data) {
        fragment.localAdapter.updateItems(data.local)
        fragment.topAdapter.updateItems(data.top)
        fragment.topicAdapter.updateItems(data.topic)
        fragment.genreAdapter.updateItems(data.genre)
    }
}
