/*
 * Holds global mutable UI flags and a start time taken at first access.
 */
package app.ui

object AppState {
    var dirty: Boolean = false
    var initialized: Boolean = false
    var loading: Boolean = false
    var startTime: Long = System.currentTimeMillis()
}
