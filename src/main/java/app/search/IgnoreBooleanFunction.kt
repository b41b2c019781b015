package app.search

object IgnoreBooleanFunction : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Intentionally ignores the value.
    }

}
