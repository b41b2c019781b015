/*
 * Sends the login body and returns the response's data field, possibly null.
 */
package app.remote

import com.box.music.model.UserInfo
import okhttp3.RequestBody

suspend fun LoginContinuation(params: RequestBody): UserInfo? = ServiceLocator.api.loginUser(params).data
