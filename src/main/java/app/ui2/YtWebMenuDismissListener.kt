package app.ui2

import androidx.appcompat.widget.PopupMenu

/**
 * Runs the menu's onDismiss callback, if the caller set one, when the popup closes.
 */
class YtWebMenuDismissListener(private val menu: YtWebMenu) : PopupMenu.OnDismissListener {
    override fun onDismiss(popupMenu: PopupMenu) {
        menu.onDismiss?.invoke()
    }
}
