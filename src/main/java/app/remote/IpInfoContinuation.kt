/*
 * Fetches IP lookup JSON from a fixed absolute URL using backupApi.
 */
package app.remote

import com.box.music.model.IPInfo

suspend fun IpInfoContinuation(): IPInfo = ServiceLocator.backupApi.fetchIpInfo("https://ipwhois.app/json/")
