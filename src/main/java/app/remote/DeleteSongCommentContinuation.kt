/*
 * Deletes a song comment by params with the app token; null on failure.
 */
package app.remote

import app.di.App

suspend fun deleteSongComment(params: Map<String, String>) =
    handleRequest { ServiceLocator.api.deleteSongComment(params, App.token()).data }
