/*
 * Shows or hides the fragment's force-loading dialog from a Boolean signal. Show is skipped while
 * the dialog is already visible, and dismiss runs regardless of state.
 */
package app.search

internal class ForceLoadingObserver(private val fragment: DialogHostFragment) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        val fragment = this.fragment
        if (show) {
            val dialog = fragment.forceLoadingDialog.dialog
            if (!dialog.isShowing()) {
                dialog.show()
            }
        } else {
            fragment.forceLoadingDialog.dialog.dismiss()
        }
    }
}
