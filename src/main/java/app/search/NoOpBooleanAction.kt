package app.search

// Accepts a boolean and ignores it.
object NoOpBooleanAction : (Boolean) -> Unit {
    /**
     * Stateless object, so one shared instance serves every caller.
     */
    override fun invoke(value: Boolean) {
    }
}
