/*
 * Requests user info with App.authToken() as Authorization and returns the data field.
 */
package app.remote

import app.core.App
import com.box.music.model.UserInfo

suspend fun UserInfoContinuation(): UserInfo? = ServiceLocator.api.getUserInfo(App.authToken()).data
