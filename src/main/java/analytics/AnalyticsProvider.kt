package analytics

/**
 * The start and activity hooks of usage analytics. The app sends no analytics: the hooks do
 * nothing.
 */
object AnalyticsProvider {
    fun initialize() {
    }

    fun onActivityCreated() {
    }
}
