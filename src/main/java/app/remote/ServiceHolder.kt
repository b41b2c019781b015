package app.remote

import com.box.music.utils.isDebug
import com.google.android.gms.internal.ads.hq
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceHolder {

    init {
        isDebug()
    }

    val webService = createRetrofit("https://api.example/", true).create(RemoteApi::class.java)

    val googleWebService = createRetrofit("https://www.google.com", false).create(RemoteApi::class.java)

    fun createRetrofit(url: String, online: Boolean): Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .client(createOkHttpClient(online))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun createOkHttpClient(online: Boolean): OkHttpClient {
        return OkHttpClient.Builder().apply {
            dns(hq())
            addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            addInterceptor(TimeoutInterceptor())
            if (online) {
                addInterceptor(ApiInterceptor())
            }
            retryOnConnectionFailure(true)
            hostnameVerifier(AppHostnameVerifier())
        }.build()
    }
}
