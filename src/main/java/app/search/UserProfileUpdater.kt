/*
 * Shows the sign-in state on the Me screen from an optional User. With no user it sets the default
 * avatar and the sign-in label. With a user it loads the user's cover into the avatar through
 * Glide, using the placeholder options, and shows the user's name.
 */
package app.search

import android.view.View
import com.box.music.io.entity.User
import com.bumptech.glide.Glide
import com.music.your.v2.R
import app.image.CoverPlaceholder
import app.ui.binding.MeFragmentBinding

class UserProfileUpdater(val fragment: MePageFragment) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // null means signed out; an argument that is not a User throws ClassCastException.
        val user = p1 as User?
        val logout = (fragment.binding as MeFragmentBinding).logout
        // logout is hidden whether or not a user is present.
        logout.setVisibility(View.GONE)

        if (user == null) {
            (fragment.binding as MeFragmentBinding).avatar.setImageResource(R.drawable.ic_avatar_default)
            val binding = fragment.binding as MeFragmentBinding
            val signIn = fragment.getString(R.string.sign_in)
            binding.username.setText(signIn)
        } else {
            val requestBuilder = Glide.with(fragment.requireContext()).load(user.cover).apply(CoverPlaceholder.options())
            val avatar = (fragment.binding as MeFragmentBinding).avatar
            requestBuilder.into(avatar)
            val username = (fragment.binding as MeFragmentBinding).username
            username.setText(user.name)
        }

        return Unit
    }
}
