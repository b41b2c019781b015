/*
 * Stand-in for the Google Sign-In SDK (play-services-auth), which needs Google Play services and a
 * Google account and cannot run here. It signs in the one account of this device: an id made once
 * and kept in the stand-in's own preferences, with a local e-mail address and name. There is no
 * account picker and no network call; the app's own backend login runs as usual afterwards.
 */
package com.google.android.gms.auth.api.signin

import android.content.Context
import java.util.UUID

/** The signed-in account as the app reads it. */
class GoogleSignInAccount(
    val id: String,
    val email: String,
    val displayName: String,
    val photoUrl: String,
)

object GoogleSignIn {

    private const val PREFS = "google_sign_in_stand_in"

    /** Signs in this device's account and returns it. */
    fun signIn(context: Context): GoogleSignInAccount {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        var id = prefs.getString("id", null)
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").take(21)
            prefs.edit().putString("id", id).apply()
        }
        val shortId = id.take(6)
        return GoogleSignInAccount(id, "user-$shortId@localhost", "User $shortId", "")
    }
}
