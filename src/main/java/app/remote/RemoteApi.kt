/*
 * Declares the app's Retrofit calls, one suspend method per request. Methods that take an @Url
 * string go to that exact URL and set their own headers. The others use relative paths, which
 * resolve against the base URL of whichever Retrofit instance implements the interface.
 * Authenticated calls take the Authorization value as a parameter, so callers supply the token on
 * every call. App-server calls mostly return BaseResponse wrappers whose data callers read, while
 * the Unit ones keep no body.
 */
package app.remote

import com.box.music.io.entity.RemoteConfig
import com.box.music.model.AdConfig
import com.box.music.model.AppUpdate
import com.box.music.model.BaseResponse
import com.box.music.model.IPInfo
import com.box.music.model.OneConfig
import com.box.music.model.PlaylistInfo
import com.box.music.model.RadioNet
import com.box.music.model.SongCommentInfo
import com.box.music.model.SongInfo
import com.box.music.model.UserInfo
import com.box.music.model.UserPlaylists
import com.box.music.model.YtMobileResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Each method throws HttpException on a non-2xx status, unless it returns Response as getResponse
 * does.
 */
interface RemoteApi {

    /**
     * The fixed Content-Type here replaces the media type carried by the passed RequestBody, so
     * the body must already hold JSON bytes; the desktop browser user agent is sent on every call.
     */
    @Headers("user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36",
        "Content-Type: application/json")
    @POST
    suspend fun postYtMobile(@Url url: String, @Body body: RequestBody): YtMobileResponse

    /**
     * Same URL, headers, body and result type as postYtMobile; only the name differs.
     */
    @Headers("user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36",
        "Content-Type: application/json")
    @POST
    suspend fun postYtMobileV2(@Url url: String, @Body body: RequestBody): YtMobileResponse

    /**
     * Identical in request shape to postYtMobile and postYtMobileV2.
     */
    @Headers("user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36",
        "Content-Type: application/json")
    @POST
    suspend fun postYtMobileV3(@Url url: String, @Body body: RequestBody): YtMobileResponse

    @Headers("user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36",
        "Content-Type: application/json")
    @POST
    suspend fun postJsonRaw(@Url url: String, @Body body: RequestBody): ResponseBody

    /**
     * Same request and result as postJsonRaw.
     */
    @Headers("user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36",
        "Content-Type: application/json")
    @POST
    suspend fun postJsonContent(@Url url: String, @Body body: RequestBody): ResponseBody

    /**
     * Same request and result as postJsonRaw and postJsonContent.
     */
    @Headers("user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36",
        "Content-Type: application/json")
    @POST
    suspend fun postJsonBody(@Url url: String, @Body body: RequestBody): ResponseBody

    /**
     * Returning Response makes error statuses arrive as values, so check isSuccessful: body() is
     * null then and errorBody() holds the content. No user agent is set here.
     */
    @Headers("Accept-Language: *")
    @GET
    suspend fun getResponse(@Url url: String): Response<ResponseBody>

    /**
     * Raw text fetch with the browser user agent; fetchText is declared the same way.
     */
    @Headers("user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36",
        "Accept-Language: *")
    @GET
    suspend fun fetchUrlContent(@Url url: String): ResponseBody

    /**
     * Decoded straight into RadioNet.SearchData by the configured converter, so a shape mismatch
     * throws from the converter.
     */
    @Headers("user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36",
        "Accept-Language: *")
    @GET
    suspend fun getRadioSearch(@Url url: String): RadioNet.SearchData

    @Headers("user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36",
        "Accept-Language: *")
    /**
     * The response must be a JSON array to decode into this List type.
     */
    @GET
    suspend fun getPlayables(@Url url: String): List<RadioNet.Playable>

    @Headers("user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36",
        "Accept-Language: *")
    @GET
    suspend fun getLocalRadio(@Url url: String): RadioNet.Local

    @Headers("user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36",
        "Accept-Language: *")
    @GET
    suspend fun fetchText(@Url url: String): ResponseBody

    /**
     * Like fetchText but without the browser user agent.
     */
    @Headers("Accept-Language: *")
    @GET
    suspend fun getPageContent(@Url url: String): ResponseBody

    @Headers("user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36",
        "Accept-Language: *")
    @GET
    suspend fun fetchIpInfo(@Url url: String): IPInfo

    /**
     * Each map entry becomes one query parameter, and the relative path joins the base URL.
     */
    @GET("radio")
    suspend fun getRadioTags(@QueryMap params: Map<String, String>): BaseResponse<List<RadioNet.Tag>>

    /**
     * Sends params in the query string and req as the body of the same POST.
     */
    @POST("config/v2")
    suspend fun postConfig(
        @QueryMap params: Map<String, String>,
        @Body req: RequestBody,
    ): BaseResponse<RemoteConfig>

    /**
     * auth is sent verbatim, so callers must add any scheme prefix themselves.
     */
    @GET("user/info")
    suspend fun getUserInfo(@Header("Authorization") auth: String): BaseResponse<UserInfo>

    @PUT("user/login")
    suspend fun loginUser(@Body params: RequestBody): BaseResponse<UserInfo>

    /**
     * MyTimeout is not a standard header; Retrofit only attaches it, so any effect depends on how
     * the HTTP client handles it.
     */
    @PUT("user/playlist/save/v2")
    @Headers("MyTimeout:60")
    suspend fun updatePlaylistSave(
        @Body body: RequestBody,
        @Header("Authorization") auth: String,
    ): BaseResponse<Boolean>

    @HTTP(method = "DELETE", path = "user/playlist/song/v2", hasBody = true)
    @Headers("MyTimeout:30")
    suspend fun deletePlaylistSong(
        @QueryMap params: Map<String, String>,
        @Body req: RequestBody,
        @Header("Authorization") auth: String,
    ): BaseResponse<PlaylistInfo>

    @HTTP(method = "DELETE", path = "song/comment", hasBody = true)
    suspend fun deleteSongComment(
        @QueryMap params: Map<String, String>,
        @Header("Authorization") auth: String,
    ): BaseResponse<Boolean>

    @PUT("user/playlists")
    suspend fun updatePlaylists(
        @Body params: RequestBody,
        @Header("Authorization") auth: String,
    ): BaseResponse<PlaylistInfo>

    @PUT("user/playlist/song/sequence")
    suspend fun updatePlaylistSongSequence(
        @QueryMap params: Map<String, String>,
        @Body req: RequestBody,
        @Header("Authorization") auth: String,
    ): BaseResponse<Boolean>

    @PUT("user/playlist/song/v2")
    @Headers("MyTimeout:60")
    suspend fun updatePlaylistSong(
        @QueryMap params: Map<String, String>,
        @Body req: RequestBody,
        @Header("Authorization") auth: String,
    ): BaseResponse<PlaylistInfo>

    @PUT("song/comment")
    suspend fun updateSongComment(
        @Body params: RequestBody,
        @Header("Authorization") auth: String,
    ): BaseResponse<SongCommentInfo>

    /**
     * Returns an Int wrapper, as deletePlaylist does.
     */
    @HTTP(method = "DELETE", path = "user/playlist/save/v2", hasBody = true)
    @Headers("MyTimeout:30")
    suspend fun deletePlaylistSave(
        @Body params: RequestBody,
        @Header("Authorization") auth: String,
    ): BaseResponse<Int>

    @POST("user/playlists")
    suspend fun postPlaylists(
        @Body params: RequestBody,
        @Header("Authorization") auth: String,
    ): BaseResponse<PlaylistInfo>

    /**
     * A POST with only query params, for which Retrofit sends an empty body.
     */
    @POST("feedback")
    suspend fun sendFeedback(@QueryMap params: Map<String, String>): BaseResponse<Boolean>

    @PUT("user/playlist/sequence")
    suspend fun updatePlaylistSequence(
        @Body params: RequestBody,
        @Header("Authorization") auth: String,
    ): BaseResponse<Boolean>

    /**
     * getAppUpdate, getAdConfig and getOneConfig share the kv path; only their params and the type
     * the response is decoded into differ.
     */
    @GET("kv")
    suspend fun getAppUpdate(@QueryMap params: Map<String, String>): BaseResponse<AppUpdate>

    @GET("kv")
    suspend fun getAdConfig(@QueryMap params: Map<String, String>): BaseResponse<AdConfig>

    @HTTP(method = "DELETE", path = "user/playlist/v2", hasBody = true)
    @Headers("MyTimeout:30")
    suspend fun deletePlaylist(
        @Body params: RequestBody,
        @Header("Authorization") auth: String,
    ): BaseResponse<Int>

    @GET("search")
    suspend fun searchSongs(@QueryMap params: Map<String, String>): BaseResponse<List<SongInfo>>

    @GET("song/comment/count")
    suspend fun getSongCommentCount(@QueryMap params: Map<String, String>): BaseResponse<Int>

    @GET("song/comment")
    suspend fun getSongComments(
        @QueryMap params: Map<String, String>,
        @Header("Authorization") auth: String,
    ): BaseResponse<List<SongCommentInfo>>

    @GET("user/playlists")
    suspend fun getUserPlaylists(@Header("Authorization") auth: String): BaseResponse<UserPlaylists>

    @GET("user/playlist/songs")
    suspend fun getPlaylistSongs(
        @QueryMap params: Map<String, String>,
        @Header("Authorization") auth: String,
    ): BaseResponse<List<SongInfo>>

    @GET("kv")
    suspend fun getOneConfig(@QueryMap params: Map<String, String>): BaseResponse<OneConfig>

    /**
     * The Unit return discards the response body, yet a non-2xx status still throws.
     */
    @PUT("config/v2/old")
    suspend fun updateOldConfig(@QueryMap params: Map<String, String>): Unit

    @POST("event")
    suspend fun postEvent(@QueryMap params: Map<String, String>): Unit

    @POST("permission")
    suspend fun reportPermission(@QueryMap params: Map<String, String>): Unit

    @POST("search")
    suspend fun postSearch(@QueryMap params: Map<String, String>): Unit

    @POST("notpure")
    suspend fun postNotPure(@QueryMap params: Map<String, String>): Unit

    @GET("ip")
    suspend fun getIp(): BaseResponse<String>
}
