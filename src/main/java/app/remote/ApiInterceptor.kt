package app.remote

import app.di.App
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

// Adds the app's version and language to every backend request.
class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val versionCode = try { App.appInfo.versionCode } catch (e: UninitializedPropertyAccessException) { 0L }
        return chain.proceed(
            chain.request().newBuilder()
                .header("versionCode", versionCode.toString())
                .header("language", Locale.getDefault().language)
                .build()
        )
    }
}
