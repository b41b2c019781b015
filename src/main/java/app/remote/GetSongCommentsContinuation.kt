/*
 * Fetches song comments by params with the app token; null on failure.
 */
package app.remote

import app.di.App

suspend fun getSongComments(params: Map<String, String>) =
    handleRequest { ServiceLocator.api.getSongComments(params, App.token()).data }
