/*
 * Supplies its list items each time dataSource runs, by converting the result of getFinalResult()
 * through buildItems.
 */
package app.viewmodel

import com.box.music.model.MultiTypeItem
import com.box.music.utils.getFinalResult

class LocalMusicViewModel : BaseListViewModel<MultiTypeItem>() {
    override suspend fun dataSource(): List<MultiTypeItem> {
        return buildItems(getFinalResult())
    }
}
