/*
 * Passes the query unchanged to the remote service's radio search and returns its result.
 */
package app.remote

suspend fun radioSearch(query: String) = ServiceLocator.remote.getRadioSearch(query)
