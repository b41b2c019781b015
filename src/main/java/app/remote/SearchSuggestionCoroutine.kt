package app.remote

import app.suggestion.SourceIdFilter
import app.suggestion.SourceNotFoundSupplier
import app.suggestion.SuggestionSources

fun searchSuggestion(keyword: String): List<String> {
    val id = SuggestionSources.current.id
    return SuggestionSources.all.stream()
        .filter(SourceIdFilter(id))
        .findFirst()
        .orElseThrow(SourceNotFoundSupplier(id))
        .provider()
        .suggest(keyword)
}
