/*
 * On a click, opens the Google login dialog for a guest user, and otherwise asks the fragment to
 * show its sign-out dialog.
 */
package app.search

import android.view.View
import app.di.App
import app.ui2.GoogleLoginDialog

class GuestClickListener(private val fragment: MePageFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (App.user.isGuest()) {
            GoogleLoginDialog(fragment.requireActivity())
        } else {
            fragment.showSignOutDialog()
        }
    }
}
