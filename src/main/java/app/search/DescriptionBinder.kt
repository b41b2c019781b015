package app.search

import kotlin.Unit

class DescriptionBinder(private val fragment: MePageFragment) : (String) -> Unit {
    override fun invoke(description: String) {
        val binding = fragment.binding
        binding.header.itemDownload.desc.text = description
    }
}
