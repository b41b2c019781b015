/*
 * Returns the wrapped fragment as an untyped value each time it is invoked.
 */
package app.search

import androidx.fragment.app.Fragment

class FragmentProvider2(val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
