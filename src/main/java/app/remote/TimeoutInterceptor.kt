package app.remote

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

// Read and write timeouts in seconds come from the "MyTimeout" request header.
class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val timeout = request.header("MyTimeout")?.toIntOrNull() ?: 15

        return chain
            .withConnectTimeout(10, TimeUnit.SECONDS)
            .withReadTimeout(timeout, TimeUnit.SECONDS)
            .withWriteTimeout(timeout, TimeUnit.SECONDS)
            .proceed(request)
    }
}
