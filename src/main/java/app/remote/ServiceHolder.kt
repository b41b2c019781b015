/*
 * Builds the shared Retrofit services and a plain OkHttp client once. createOkHttpClient gives
 * each service its own client, with IPv4-first DNS and logging, timeout and server-setting
 * interceptors, plus ApiInterceptor when online is true. Callers reach the two services under
 * several alias properties.
 */
package app.remote

import com.box.music.utils.isDebug
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import security.cert.HostnameMatcher

/** The callers' other name for [ServiceHolder]. */
typealias ServiceLocator = ServiceHolder

object ServiceHolder {

    init {
        isDebug()
    }

    /**
     * Built with online true, so only this service's client carries ApiInterceptor.
     */
    val webService = createRetrofit("https://api.example/", true).create(RemoteApi::class.java)

    /**
     * Built with online false, so its client has no ApiInterceptor.
     */
    val googleWebService = createRetrofit("https://www.google.com", false).create(RemoteApi::class.java)

    /** The plain client, for requests outside the two services (RemoteRepository.urlValid). */
    val client = createOkHttpClient(false)

    // The names the callers read these two services under.
    val remoteApi get() = webService
    val api get() = webService
    val remote get() = webService
    val backupApi get() = googleWebService
    val remoteApiAlt get() = googleWebService
    val ytApi get() = googleWebService

    /**
     * Each call builds a fresh OkHttpClient, and Gson maps the JSON responses to models.
     */
    fun createRetrofit(url: String, online: Boolean): Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .client(createOkHttpClient(online))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun createOkHttpClient(online: Boolean): OkHttpClient {
        return OkHttpClient.Builder().apply {
            dns(Ipv4FirstDns())
            // Bodies are logged only if isDebug() is true when the client is built; otherwise
            // logging is off.
            addInterceptor(HttpLoggingInterceptor().setLevel(if (isDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE))
            // OkHttp runs interceptors in the order they are added, so timeout handling comes
            // before ServerSetting.
            addInterceptor(TimeoutInterceptor())
            addInterceptor(ServerSetting)
            if (online) {
                // Added last, so on online clients it runs after all the other interceptors.
                addInterceptor(ApiInterceptor())
            }
            retryOnConnectionFailure(true)
            hostnameVerifier(HostnameMatcher())
        }.build()
    }
}
