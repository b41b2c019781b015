/*
 * Returns the wrapped fragment, untyped, as the owner for a view-model store lookup.
 */
package app.search

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
