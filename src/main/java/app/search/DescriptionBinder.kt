/*
 * Writes a description string into the info view of a MePageFragment's content, reading the
 * binding anew on each call.
 */
package app.search

import app.ui.binding.DescriptionBinding
import kotlin.Unit

class DescriptionBinder(private val fragment: MePageFragment) : (String) -> Unit {
    override fun invoke(description: String) {
        // Throws if the binding is null or is not a DescriptionBinding.
        val binding = fragment.binding!! as DescriptionBinding
        binding.content.infoView.getDesc().text = description
    }
}
