package app.ui2

import android.content.Context
import app.ui.list.DismissClickListener
import app.viewmodel.meLoginCoroutine
import com.box.music.model.LoginRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Asks a guest to sign in with Google. On confirm the Google account is signed in and handed to
 * the backend login (meLoginCoroutine), which stores the user, its playlists and favourite songs
 * and posts GOOGLE_SIGN_IN_FINISHED, or GOOGLE_SIGN_IN_FAILED.
 */
class GoogleLoginDialog(val context: Context) {

    init {
        MaterialAlertDialogBuilder(context, R.style.CustomDialog)
            .setTitle(R.string.sign_in)
            .setNegativeButton(R.string.cancel, DismissClickListener())
            .setPositiveButton(R.string.confirm) { _, _ -> signIn() }
            .show()
    }

    fun signIn() {
        val account = GoogleSignIn.signIn(context)
        val request = LoginRequest(
            name = account.displayName,
            cover = account.photoUrl,
            email = account.email,
            googleId = account.id
        )
        GlobalScope.launch(Dispatchers.IO) {
            meLoginCoroutine(request)
        }
    }
}
