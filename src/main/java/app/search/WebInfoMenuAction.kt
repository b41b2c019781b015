/*
 * Opens a YtWebMenu at the fragment's menu anchor when page info arrives. Its primary action is
 * LoadUrlAction, its secondary ListenUrlAction, and its dismiss handler ClearTextAction.
 */
package app.search

import android.content.Context
import android.view.View
import app.ui2.YtWebMenu
import com.box.music.model.YtWebInfo
import app.ui.binding.FragmentBinding
import app.search.YoutubeFragment as WebPlayerFragment
import app.search.LoadUrlAction as OnMenuPrimaryAction
import app.search.ListenUrlAction as OnMenuSecondaryAction
import app.search.ClearTextAction as OnMenuDismiss

class WebInfoMenuAction(val fragment: WebPlayerFragment) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // A null info is ignored, and no menu is built.
        val info = p1 as YtWebInfo?

        if (info != null) {
            try {
                val context: Context = fragment.requireContext()
                val binding = fragment.binding as FragmentBinding
                val menuAnchor: View = binding.menuAnchor
                val primaryAction = OnMenuPrimaryAction(fragment)
                val secondaryAction = OnMenuSecondaryAction(fragment)
                val savedQuery = fragment.savedQuery
                val isQueryEmpty = savedQuery.length == 0

                val ytWebMenu = YtWebMenu(context, menuAnchor, info, primaryAction, secondaryAction, isQueryEmpty)
                // onDismiss is assigned only after the constructor returns.
                ytWebMenu.onDismiss = OnMenuDismiss(fragment)
            } catch (e: Exception) {
                // Any failure, such as requireContext on a detached fragment, is printed and
                // swallowed, and Unit is still returned.
                e.printStackTrace()
            }
        }
        return Unit
    }
}
